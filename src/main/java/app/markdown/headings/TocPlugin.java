package app.markdown.headings;

import io.noties.markwon.MarkwonPlugin;

import app.files.MarkdownPatterns;

import timber.log.Timber;

import org.commonmark.node.CustomBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.Link;
import org.commonmark.node.BulletList;
import org.commonmark.node.Node;
import org.commonmark.node.Text;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import app.markdown.render.IndexedSpanFactory;
import org.commonmark.node.AbstractVisitor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("FieldCanBeLocal")
public final class TocPlugin extends AbstractMarkwonPlugin {

	public static final class TocNode extends CustomBlock {}

	public final char defaultBullet = '\u2022';
	public boolean enabled;
	public Integer startLevel;
	public Integer endLevel;
	public char bulletChar = '\u0000';

	/**
	 * @noinspection ConstantValue, ConstantConditions
	 */
	@Override
	public String processMarkdown(String markdown) {
		Pattern tocPattern = MarkdownPatterns.MarkdownSyntax.TABLE_OF_CONTENTS.pattern;
		Matcher matcher = tocPattern.matcher(markdown);
		if (matcher.find()) {
			Timber.d("enabled; text contains %s", matcher.group());
			boolean noArgs = matcher.group(4) != null;
			if (noArgs) {
				startLevel = null;
				endLevel = null;
				bulletChar = '\u0000';
			} else {
				var from = matcher.group(1);
				var to = matcher.group(2);
				var type = matcher.group(3);
				if (from != null && to != null && type != null) {
					startLevel = Integer.parseInt(from);
					endLevel = Integer.parseInt(to);

					int typeInt = -1;
					switch (type) {
						case "dot_large" -> typeInt = 0;
						case "square" -> typeInt = 1;
						case "dash" -> typeInt = 2;
						case "none" -> typeInt = 3;
						case "diamond" -> typeInt = 4;
					}

					switch (typeInt) {
						case 0 -> bulletChar = 0x2b24; // large dot
						case 1 -> bulletChar = 0x25a0; // square
						case 2 -> bulletChar = '-'; // dash
						case 3 -> bulletChar = ' '; // no visible bullet
						case 4 -> bulletChar = 0x25c6; // diamond
						default -> bulletChar = 0x2022; // regular bullet point
					}
				}
			}
			enabled = true;
			markdown = markdown.replaceAll(MarkdownPatterns.MarkdownSyntax.TABLE_OF_CONTENTS.regex, "");
		} else {
			enabled = false;
			startLevel = null;
			endLevel = null;
			bulletChar = '\u0000';
		}
		return markdown;
	}


	@Override
	public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
		builder.setFactory(TocNode.class, new IndexedSpanFactory(2));
	}

	/** Renders the table of contents block with the span registered for it above. */
	@Override
	public void configureVisitor(MarkwonVisitor.Builder builder) {
		builder.on(TocNode.class, (visitor, toc) -> {
			int start = visitor.length();
			visitor.visitChildren(toc);
			visitor.setSpansForNodeOptional(toc, start);
		});
	}

	@Override
	public void beforeRender(Node node) {
		var tableOfContentCollection = new TocNode();

		var title = new Text("Table of Content");
		var dc = new Heading();
		dc.setLevel(1);
		dc.appendChild(title);
		tableOfContentCollection.appendChild(dc);
		var visitor = new TocVisitor(tableOfContentCollection,
											this.bulletChar != 0 ? this.bulletChar : this.defaultBullet,
											this.startLevel != null ? this.startLevel : 1,
											this.endLevel != null ? this.endLevel : 6,
											this.enabled);
		node.accept(visitor);
		if (visitor.children.getFirstChild() != null) {
			// Move the table of contents to the front of the document
			tableOfContentCollection.unlink();

			var firstChild = node.getFirstChild();
			if (firstChild != null) {
				firstChild.insertBefore(tableOfContentCollection);
			} else {
				node.appendChild(tableOfContentCollection);
			}
		}
	}


	public static final class TocVisitor extends AbstractVisitor {
		public final char bulletChar;
		public final int minLevel;
		public final int maxLevel;
		public final boolean enabled;

		public boolean collecting;

		public TocVisitor(TocNode tocNode, char bulletChar, int minLevel, int maxLevel, boolean enabled) {
			this.children = new BulletList();
			this.textBuffer = new StringBuilder();
			tocNode.appendChild(this.children);

			this.bulletChar = bulletChar;
			this.minLevel = minLevel;
			this.maxLevel = Math.max(maxLevel, minLevel);
			this.enabled = enabled;
		}

		public final BulletList children;
		public final StringBuilder textBuffer;


		@Override
		public void visit(Heading deckComponentNode) {

			if (enabled) {
				collecting = true;
				try {
					textBuffer.setLength(0);
					var level = deckComponentNode.getLevel();
					// Collect only headings within the configured range
					if (level < this.minLevel || level > this.maxLevel) {
						Timber.v("level %d", level);
						return;
					}
					visitChildren(deckComponentNode);

					var indent = "";
					if (level > this.minLevel) { // Headings at the minimum level get no indentation
						indent = new String(new char[level]).replace("\0", "\t");
					}

					String heading=textBuffer.toString();
					if (!heading.isEmpty()) {
						var tocBullet = new Text(indent + " " + bulletChar + " " + heading.substring(0,heading.indexOf("%HEADING%")) + "\n");
						var _link = new Link(HeadingPlugin.toHeadingUrl(heading, true),null);
						_link.appendChild(tocBullet);
						children.appendChild(_link);
					}
				} catch (Exception e) {
					Timber.e(e);
				} finally {
					collecting = false;
				}
			}
		}

		@Override
		public void visit(Text textNode) {
			if (collecting) {
				textBuffer.append(textNode.getLiteral());
			}
		}
	}


	@Override
	public void configure(MarkwonPlugin.Registry builder) {
		builder.require(HeadingPlugin.class);
	}
}
