/*
 * Checks how cards are rendered on the study screen by inspecting the spans on a card's front
 * text. front opens a one-card deck with the given markdown and returns the first page's title
 * view. The helpers spans, inOrder, spanned and urls turn those spans into lists in text order
 * that the tests compare. The tests cover images, code, links and anchors, footnotes, highlights,
 * themes, emoji, tables, tasks, spoilers and scripts.
 */
package app.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.markdown.plugin.ClickableLinkPlugin;
import app.markdown.plugin.SpanDrawer;
import app.markdown.spans.HiddenSpan;
import app.markdown.spans.HighlightSpanBuilder;
import app.markdown.spans.MarkerSpan;

import io.noties.markwon.core.spans.CodeBlockSpan;
import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.ext.tables.TableRowSpan;
import io.noties.markwon.ext.tasklist.TaskListSpan;
import io.noties.markwon.image.AsyncDrawableSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import spoiler.SpoilerPlugin;

/** Cards rendered on the study screen reached from the app's start, checked by the spans on the card's text. */
public class StudyMarkdownTest extends StudyTestBase {

    /** The front of a one-card deck, as the study screen shows it. */
    TextView front(String markdown) throws Exception {
        // The markdown goes on the front of the only card; the back is fixed text.
        open(false, -1, card(0, markdown, "back"));
        return ((ImageViewHolder) page(0)).title;
    }

    /**
     * Returns spans over the whole text in the order the Spanned stores them, not text order.
     */
    static <T> T[] spans(TextView view, Class<T> type) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), type);
    }

    @Test
    public void aLocalImageLoadsThroughCoil() throws Exception {
        // nanoTime in the name keeps separate runs from reusing an old file.
        File file = new File(System.getProperty("java.io.tmpdir"), "card-image-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 PNG gives the loader a real, decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TextView view = front("A cell ![cell](" + file.getAbsolutePath() + ")");
        AsyncDrawableSpan image = spans(view, AsyncDrawableSpan.class)[0];
        // The file is deleted only after the drawable has a result, so the load must finish first.
        await(() -> image.getDrawable().hasResult());
        file.delete();
    }

    @Test
    public void fencedCodeIsHighlighted() throws Exception {
        TextView view = front("```java\nint x = 1;\n```");
        assertEquals(1, spans(view, CodeBlockSpan.class).length);
        // The first three characters of "int x" must carry a colour span, which shows the code was
        // highlighted and not just boxed.
        int code = view.getText().toString().indexOf("int x");
        assertTrue(((Spanned) view.getText()).getSpans(code, code + 3, ForegroundColorSpan.class).length > 0);
    }

    @Test
    public void aLinkInCodeOpensWhenClicked() throws Exception {
        TextView view = front("`[docs](https://example.org/docs)`");
        // A link written inside inline code still becomes clickable, and clicking it starts an
        // activity with that URL.
        spans(view, ClickableLinkPlugin.ClickableLinkSpan.class)[0].onClick(view);
        assertEquals("https://example.org/docs", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anIconSitsInTheTextAtTextSize() throws Exception {
        TextView view = front("Tap ![home](icon://home)");
        // An "em" width ties the icon's size to the text size.
        assertEquals("em", spans(view, SpanDrawer.class)[0].getDrawable().getImageSize().width.unit);
    }

    /** Spans in text order (Markwon's builder hands them back reversed). */
    static <T> List<T> inOrder(TextView view, Class<T> type) {
        Spanned text = (Spanned) view.getText();
        List<T> spans = new ArrayList<>(List.of(spans(view, type)));
        // Sorting by start offset restores text order; both offsets are positions in the same
        // text.
        spans.sort((a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return spans;
    }

    static <T> List<String> spanned(TextView view, Class<T> type) {
        Spanned text = (Spanned) view.getText();
        List<String> out = new ArrayList<>();
        // Collects the text each span covers. For example, a highlight covers "==marked==" because
        // its marks stay in the text under MarkerSpans.
        for (T span : inOrder(view, type)) out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        return out;
    }

    static List<String> urls(TextView view) {
        List<String> out = new ArrayList<>();
        for (LinkSpan span : inOrder(view, LinkSpan.class)) out.add(span.getLink());
        return out;
    }

    @Test
    public void headingsGetHiddenAnchorsATocAndAnchorLinks() throws Exception {
        TextView view = front("[TOC]\n\n# My Title\n\nSee [there](#my-title)");
        assertTrue(view.getText().toString().startsWith("Table of Content"));
        // The table of contents list carries a leading margin from its first character.
        assertEquals(1, ((Spanned) view.getText()).getSpans(0, 1, LeadingMarginSpan.Standard.class).length);
        // Two links carry the same heading URL: the table-of-contents entry, which comes first in
        // the text, and "See [there]".
        assertEquals(List.of("heading://%HEADING%my-title%HEADING%", "heading://%HEADING%my-title%HEADING%"), urls(view));
        // The heading's anchor id sits in the text under a HiddenSpan.
        assertTrue(spanned(view, HiddenSpan.class).contains("%HEADING%my-title%HEADING%"));
    }

    @Test
    public void anchorLinksStayInTheCardAndOtherLinksOpen() throws Exception {
        TextView view = front("# Top\n\n[up](#top) [site](https://example.org)");
        List<LinkSpan> links = inOrder(view, LinkSpan.class);
        // Following an anchor starts no activity.
        links.get(0).onClick(view);
        assertNull(shadowOf(activity).getNextStartedActivity());
        links.get(1).onClick(view);
        assertEquals("https://example.org", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void urlsTagsAndWikiLinksBecomeLinksWithHiddenBrackets() throws Exception {
        TextView view = front("Go to https://example.org or #deck, [[Notes|the notes]] and [[Page]]");
        // A piped wiki link links to its target ("Notes"). The bare one links as "[[Page]]", and
        // only one bracket pair is marked.
        assertEquals(List.of("https://example.org", "#deck", "Notes", "[[Page]]"), urls(view));
        assertEquals(List.of("[[", "]]"), spanned(view, MarkerSpan.class));
    }

    @Test
    public void footnotesLinkToTheirTextAndCommentsAreStripped() throws Exception {
        TextView view = front("Fact[^1] %%draft%%\n\n[c]: hidden\n\n[^1]: The source");
        // The reference "[^1]" becomes one footnote link, shown as superscript "1" with its marks
        // under MarkerSpans.
        assertEquals(List.of("footnote://^1^:"), urls(view));
        assertEquals(List.of("1"), spanned(view, SuperscriptSpan.class));
        assertEquals(List.of("^^", "^"), spanned(view, MarkerSpan.class));
        // The %% comment and the reference definition "[c]: hidden" both leave no text.
        assertFalse(view.getText().toString().contains("draft"));
        assertFalse(view.getText().toString().contains("hidden"));
    }

    @Test
    public void highlightsTakeTheStyleColoursAndHideTheirMarks() throws Exception {
        TextView view = front("a ==marked== b <mark>too</mark>");
        // "<mark>" is rewritten to the same "==" form, so both highlights cover their marks.
        assertEquals(List.of("==marked==", "==too=="), spanned(view, HighlightSpanBuilder.HighlightSpan.class));
        HighlightSpanBuilder.HighlightSpan span = inOrder(view, HighlightSpanBuilder.HighlightSpan.class).get(0);
        assertEquals(0xFFFFFF00, span.backgroundColor);
        assertEquals(0xFF000000, span.textColor);
        assertEquals(List.of("==", "==", "==", "=="), spanned(view, MarkerSpan.class));
    }

    /** A theme imported as JSON in the settings styles the card. */
    @Test
    public void aThemeJsonStylesTheCard() throws Exception {
        // commit writes synchronously, so the theme is stored before the card renders.
        RuntimeEnvironment.getApplication().getSharedPreferences("_settings", 0).edit().putString("setting_key_theme", "Mine")
                .putString("setting_key_export_import_theme_json", "{\"Name\":\"Mine\",\"Link\":\"#FF0000\",\"Emphasis\":\"#00FF00\"}").commit();
        TextView view = front("an *accent* [link](https://example.org)");
        TextPaint paint = new TextPaint();
        inOrder(view, LinkSpan.class).get(0).updateDrawState(paint);
        // The theme's "#FF0000" link colour arrives as 0xFFFF0000, fully opaque. Its Emphasis
        // colour colours "*accent*".
        assertEquals(0xFFFF0000, paint.getColor());
        assertEquals(0xFF00FF00, inOrder(view, ForegroundColorSpan.class).get(0).getForegroundColor());
    }

    @Test
    public void emojiShortcodesBecomeEmoji() throws Exception {
        // trim drops surrounding whitespace. The known shortcode becomes an emoji, and the unknown
        // ":nope:" stays as typed.
        assertEquals("I \uD83D\uDE04 :nope:", front("I :smile: :nope:").getText().toString().trim());
    }

    @Test
    public void tablesStrikethroughTasksSpoilersAndScripts() throws Exception {
        TextView view = front("| a | b |\n|---|---|\n| 1 | 2 |\n\n~~old~~ x<sup>2</sup> H<sub>2</sub>O and >!secret!<\n\n- [ ] todo\n- [x] done");
        // The header and the one body row make two rows; the separator line is not a row.
        assertEquals(2, spans(view, TableRowSpan.class).length);
        assertEquals(List.of("old"), spanned(view, StrikethroughSpan.class));
        assertEquals(List.of("2"), spanned(view, SuperscriptSpan.class));
        assertEquals(List.of("2"), spanned(view, SubscriptSpan.class));
        assertEquals(List.of("secret"), spanned(view, SpoilerPlugin.SpoilerSpan.class));
        List<TaskListSpan> tasks = inOrder(view, TaskListSpan.class);
        assertEquals(2, tasks.size());
        assertFalse(tasks.get(0).isDone());
        assertTrue(tasks.get(1).isDone());
    }
}
