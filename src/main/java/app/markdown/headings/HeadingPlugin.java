package app.markdown.headings;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;

import timber.log.Timber;

import app.markdown.parser.EmojiMatchFunction;
import io.noties.markwon.AbstractMarkwonPlugin;
import app.markdown.spans.HiddenSpan;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HeadingPlugin extends AbstractMarkwonPlugin {

	/**
	 * The lazy group 2 stops at the nearest closing marker, so two ids on one line match
	 * separately.
	 */
	public static final Pattern placeholderPattern =
			Pattern.compile(String.format("(%1$s)(.+?)(%1$s)", "%HEADING%"));

	public static String toHeadingUrl(String text, boolean forDisplay) {
		return forDisplay ?
				"heading://" + text.substring(text.indexOf("%HEADING%")) :
				String.format("%1$s://%2$s%3$s%2$s", "heading", "%HEADING%", text);
	}


	// Appends an anchor id, wrapped in %HEADING% markers, to every heading
	/** @noinspection RegExpRedundantEscape*/
	@Override
	public String processMarkdown(String markdown) {
		var  sb = new StringBuffer();
		var matcher = MarkdownPatterns.MarkdownSyntax.HEADING.pattern.matcher(markdown);
		while (matcher.find()) {
			String text = matcher.group(3);
			// The id is built by expanding emoji shortcodes, trimming, turning spaces and dots
			// into hyphens, dropping other symbols, folding "--" and lowercasing. For example,
			// "Getting Started!" becomes "getting-started". quoteReplacement keeps any $ or \ from
			// being read as group references.
			String replacement = String.format("%1$s %2$s %3$s%4$s%3$s ",
					matcher.group(2),
					Matcher.quoteReplacement(text),
					"%HEADING%",
					Matcher.quoteReplacement(
							NameSanitizer.replaceMatches(MarkdownPatterns.EMOJI_SHORTCODE, new EmojiMatchFunction(2), text)
									.trim()
									.replaceAll("[ .]", "-")
									.replaceAll("[^\\w\\-\\p{L}\\.]", "")
									.replaceAll("--", "-")
									.toLowerCase()));
			matcher.appendReplacement(sb, replacement);
			Timber.d("heading %s -> %s", matcher.group(), replacement);
		}
		// Copies whatever follows the last heading, since appendReplacement only copies text up to
		// each match.
		matcher.appendTail(sb);
		return sb.toString();
	}

	/** @noinspection DataFlowIssue*/
	@Override
	public void beforeSetText(TextView widget, Spanned spanned) {
		// Any other Spanned type fails this cast with a ClassCastException.
		SpannableStringBuilder builder = (SpannableStringBuilder) spanned;
		var matcher = placeholderPattern.matcher(builder.toString());
		while (matcher.find()) {
			// The marked id stays in the text but is hidden. EXCLUSIVE_EXCLUSIVE keeps text
			// inserted at either edge out of the span.
			builder.setSpan(new HiddenSpan(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Timber.d("hide-heading-placeholder %s", matcher.group());
		}
	}
}
