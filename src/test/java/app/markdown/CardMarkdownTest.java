package app.markdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.markdown.headings.HeadingPlugin;
import app.markdown.headings.TocPlugin;
import app.markdown.plugin.AutoLinkPlugin;
import app.markdown.plugin.BaseSyntaxPlugin;
import app.markdown.plugin.CommentStripper;
import app.markdown.plugin.FootnotePlugin;
import app.markdown.plugin.HighlightPlugin;
import app.markdown.plugin.LinkPlugin;
import app.markdown.plugin.MarkdownLinkPlugin;
import app.markdown.plugin.SyntaxPlugin;
import app.markdown.plugin.ThemePlugin;
import app.markdown.spans.HiddenSpan;
import app.markdown.spans.HighlightSpanBuilder;
import app.markdown.spans.MarkerSpan;
import app.files.MarkdownPatterns;

import io.noties.markwon.Markwon;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tables.TableRowSpan;
import io.noties.markwon.ext.tasklist.TaskListSpan;
import io.noties.markwon.html.HtmlPlugin;

import org.eu.thedoc.markdown.models.MarkdownStyle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spans.SimpleSpanFactory;
import spoiler.SpoilerPlugin;
import tasks.TaskListPlugin;

/**
 * Card text rendered through the app's own plugins, in the order MarkdownRendererFactory adds
 * them (the factory itself waits for the image loader), checked by the spans on the result.
 */
@RunWith(RobolectricTestRunner.class)
public class CardMarkdownTest {
    Spanned render(String card) {
        Application context = RuntimeEnvironment.getApplication();
        MarkdownStyle style = new MarkdownStyle();
        Markwon markwon = Markwon.builderNoCore(context).usePlugin(CorePlugin.create())
                .usePlugin(new HighlightPlugin(style)).usePlugin(new SyntaxPlugin.Default())
                .usePlugin(new BaseSyntaxPlugin()).usePlugin(TablePlugin.create(context))
                .usePlugin(HtmlPlugin.create().addHandler(new SimpleSpanFactory()))
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(new TaskListPlugin(context, "", null))
                .usePlugin(new ThemePlugin(style)).usePlugin(new HeadingPlugin()).usePlugin(new TocPlugin())
                .usePlugin(new LinkPlugin()).usePlugin(new MarkdownLinkPlugin(style.isShowLinkBrackets()))
                .usePlugin(new SpoilerPlugin(style.getSpoiler())).usePlugin(new FootnotePlugin())
                .usePlugin(new CommentStripper())
                .usePlugin(new AutoLinkPlugin(MarkdownPatterns.URL_PATTERN, MarkdownPatterns.MarkdownSyntax.TAGS_EXTENDED.pattern))
                .build();
        TextView view = new TextView(context);
        markwon.setMarkdown(view, card);
        return (Spanned) view.getText();
    }

    /** Spans in text order (Markwon's builder hands them back reversed). */
    static <T> List<T> inOrder(Spanned text, Class<T> type) {
        List<T> spans = new ArrayList<>(List.of(text.getSpans(0, text.length(), type)));
        spans.sort((a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return spans;
    }

    static <T> List<String> spanned(Spanned text, Class<T> type) {
        List<String> out = new ArrayList<>();
        for (T span : inOrder(text, type)) {
            out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return out;
    }

    static List<String> urls(Spanned text) {
        List<String> out = new ArrayList<>();
        for (LinkSpan span : inOrder(text, LinkSpan.class)) {
            out.add(span.getLink());
        }
        return out;
    }

    @Test
    public void headingsGetHiddenAnchorsATocAndAnchorLinks() {
        Spanned text = render("[TOC]\n\n# My Title\n\nSee [there](#my-title)");
        assertTrue(text.toString().startsWith("Table of Content"));
        assertEquals(1, text.getSpans(0, 1, android.text.style.LeadingMarginSpan.Standard.class).length);
        assertEquals(List.of("heading://%HEADING%my-title%HEADING%", "heading://%HEADING%my-title%HEADING%"), urls(text));
        assertTrue(spanned(text, HiddenSpan.class).contains("%HEADING%my-title%HEADING%"));
    }

    @Test
    public void anchorLinksStayInTheCardAndOtherLinksOpen() {
        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Markwon markwon = Markwon.builder(screen).usePlugin(new extensions.ExtensionPlugin())
                .usePlugin(new HeadingPlugin()).usePlugin(new LinkPlugin()).build();
        TextView view = new TextView(screen);
        markwon.setMarkdown(view, "# Top\n\n[up](#top) [site](https://example.org)");
        List<LinkSpan> links = inOrder((Spanned) view.getText(), LinkSpan.class);
        links.get(0).onClick(view);
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        links.get(1).onClick(view);
        assertEquals("https://example.org", org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void urlsTagsAndWikiLinksBecomeLinksWithHiddenBrackets() {
        Spanned text = render("Go to https://example.org or #deck, [[Notes|the notes]] and [[Page]]");
        assertEquals(List.of("https://example.org", "#deck", "Notes"), urls(text));
        assertEquals(List.of("[[", "]]"), spanned(text, MarkerSpan.class));
    }

    @Test
    public void footnotesLinkToTheirTextAndCommentsAreStripped() {
        Spanned text = render("Fact[^1] %%draft%%\n\n[c]: hidden\n\n[^1]: The source");
        assertEquals(List.of("footnote://^1^:"), urls(text));
        assertEquals(List.of("1"), spanned(text, SuperscriptSpan.class));
        assertEquals(List.of("^^", "^"), spanned(text, MarkerSpan.class));
        assertFalse(text.toString().contains("draft"));
        assertFalse(text.toString().contains("hidden"));
    }

    @Test
    public void highlightsTakeTheStyleColoursAndHideTheirMarks() {
        Spanned text = render("a ==marked== b <mark>too</mark>");
        assertEquals(List.of("==marked==", "==too=="), spanned(text, HighlightSpanBuilder.HighlightSpan.class));
        HighlightSpanBuilder.HighlightSpan span = inOrder(text, HighlightSpanBuilder.HighlightSpan.class).get(0);
        assertEquals(0xFFFFFF00, span.backgroundColor);
        assertEquals(0xFF000000, span.textColor);
        assertEquals(List.of("==", "==", "==", "=="), spanned(text, MarkerSpan.class));
    }

    @Test
    public void aThemeJsonStylesTheCard() {
        MarkdownStyle style = new com.google.gson.Gson().fromJson(
                "{\"Link\":\"#FF0000\",\"Emphasis\":\"#00FF00\",\"BlockQuoteWidth\":12}", MarkdownStyle.class);
        Markwon markwon = Markwon.builder(RuntimeEnvironment.getApplication()).usePlugin(new ThemePlugin(style)).build();
        android.text.TextPaint paint = new android.text.TextPaint();
        markwon.configuration().theme().applyLinkStyle(paint);
        assertEquals(0xFFFF0000, paint.getColor());
        assertEquals(12, markwon.configuration().theme().getBlockQuoteWidth());
        Spanned text = markwon.toMarkdown("an *accent*");
        android.text.style.ForegroundColorSpan accent = inOrder(text, android.text.style.ForegroundColorSpan.class).get(0);
        assertEquals(0xFF00FF00, accent.getForegroundColor());
    }

    @Test
    public void emojiShortcodesBecomeEmoji() {
        assertEquals("I \uD83D\uDE04 :nope:", render("I :smile: :nope:").toString().trim());
    }

    @Test
    public void tablesStrikethroughTasksSpoilersAndScripts() {
        Spanned text = render("| a | b |\n|---|---|\n| 1 | 2 |\n\n~~old~~ x<sup>2</sup> H<sub>2</sub>O and >!secret!<\n\n- [ ] todo\n- [x] done");
        assertEquals(2, text.getSpans(0, text.length(), TableRowSpan.class).length);
        assertEquals(List.of("old"), spanned(text, android.text.style.StrikethroughSpan.class));
        assertEquals(List.of("2"), spanned(text, SuperscriptSpan.class));
        assertEquals(List.of("2"), spanned(text, SubscriptSpan.class));
        assertEquals(List.of("secret"), spanned(text, SpoilerPlugin.SpoilerSpan.class));
        List<TaskListSpan> tasks = inOrder(text, TaskListSpan.class);
        assertEquals(2, tasks.size());
        assertFalse(tasks.get(0).isDone());
        assertTrue(tasks.get(1).isDone());
    }
}
