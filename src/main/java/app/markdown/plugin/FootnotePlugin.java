/*
 * Handles footnotes in two phases. processMarkdown first rewrites FOOTNOTE_BACKLINK matches with
 * ChainFunction kind 2, then rewrites FOOTNOTE references with FootnoteFunction, so the reference
 * pass sees the already processed text. After rendering, beforeSetText tags parts of each
 * FOOTNOTE_BACKLINK_ALT match outside code with MarkerSpans.
 */
package app.markdown.plugin;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.markdown.parser.ChainFunction;
import app.markdown.spans.MarkerSpan;

import java.util.regex.Matcher;

public final class FootnotePlugin extends io.noties.markwon.AbstractMarkwonPlugin {
    @Override
    public final String processMarkdown(String text) {
        ChainFunction footnoteBacklinkFunction;
        FootnoteFunction footnoteLinkFunction;
        MarkdownPatterns.MarkdownSyntax markdownSyntax;
        markdownSyntax = MarkdownPatterns.MarkdownSyntax.FOOTNOTE_BACKLINK;
        footnoteBacklinkFunction = new ChainFunction(2);
        String backlinkRemoved;
        backlinkRemoved = NameSanitizer.replaceAll(markdownSyntax.pattern, footnoteBacklinkFunction, text);

        MarkdownPatterns.MarkdownSyntax link;
        link = MarkdownPatterns.MarkdownSyntax.FOOTNOTE;
        footnoteLinkFunction = new FootnoteFunction(0);
        return NameSanitizer.replaceAll(link.pattern, footnoteLinkFunction, backlinkRemoved);
    }

    @Override
    public final void beforeSetText(TextView view, android.text.Spanned spanned) {
        // The cast assumes a SpannableStringBuilder. Any other Spanned type throws
        // ClassCastException.
        SpannableStringBuilder builder = (SpannableStringBuilder) spanned;
        String text;
        text = builder.toString();
        MarkdownPatterns.MarkdownSyntax footnoteBackAlt;
        footnoteBackAlt = MarkdownPatterns.MarkdownSyntax.FOOTNOTE_BACKLINK_ALT;

        Matcher matcher;
        matcher = footnoteBackAlt.pattern.matcher(text);

        matches:
        while (matcher.find()) {
            for (Object obj : builder.getSpans(matcher.start(), matcher.end(), Object.class)) {
                // Matches already covered by these spans are left alone
                if (obj instanceof io.noties.markwon.core.spans.CodeSpan || obj instanceof io.noties.markwon.core.spans.CodeBlockSpan) {
                    continue matches;
                }
            }

            int start;
            start = matcher.start();
            int end;
            end = matcher.end();
            // Markers cover the first two characters and the character just before the last one. A
            // match over 10..20 gets 10..12 and 18..19, leaving the final character unmarked.
            builder.setSpan(new MarkerSpan(), start, start + 2, 33);
            builder.setSpan(new MarkerSpan(), end - 2, end - 1, 33);
        }
    }
}
