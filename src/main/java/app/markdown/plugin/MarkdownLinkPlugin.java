/*
 * Tags the first and last two characters of each MARKDOWN_LINK match in the rendered text with
 * MarkerSpans, skipping matches that overlap inline code or code blocks. The whole pass is off
 * when the constructor flag asks to show links as markdown.
 */
package app.markdown.plugin;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import app.files.MarkdownPatterns;
import app.markdown.spans.MarkerSpan;

import java.util.regex.Matcher;

public final class MarkdownLinkPlugin extends io.noties.markwon.AbstractMarkwonPlugin {
    public final boolean enabled;

    public MarkdownLinkPlugin( final boolean showAsMdLink) {
        // The flag is inverted: passing true disables the plugin.
        this.enabled = !showAsMdLink;
    }

    @Override
    public final void beforeSetText(TextView view, android.text.Spanned spanned) {
        SpannableStringBuilder builder = (SpannableStringBuilder) spanned;
        if (!enabled) {
            return;
        }
        Matcher matcher;
        MarkdownPatterns.MarkdownSyntax markdownSyntax;
        markdownSyntax = MarkdownPatterns.MarkdownSyntax.MARKDOWN_LINK;
        // The matcher scans the builder itself. Spans set in the loop do not alter its characters,
        // so the scan is unaffected.
        matcher = markdownSyntax.pattern.matcher(builder);

        matches:
        while (matcher.find()) {
            for (Object obj : builder.getSpans(matcher.start(), matcher.end(), Object.class)) {
                // Matches already covered by these spans are left alone
                if (obj instanceof io.noties.markwon.core.spans.CodeSpan || obj instanceof io.noties.markwon.core.spans.CodeBlockSpan) {
                    continue matches;
                }
            }

            int position;
            position = matcher.start();
            int end;
            end = matcher.end();
            builder.setSpan(new MarkerSpan(), position, position + 2, 33);
            // A match spanning 5..15 gets markers on 5..7 and 13..15.
            builder.setSpan(new MarkerSpan(), end - 2, end, 33);
        }
    }
}
