/*
 * Renders highlighted text. processMarkdown rewrites HIGHLIGHT_HTML matches into ==text== form via
 * MarkupFunction kind 2. beforeSetText then finds HIGHLIGHT matches in the rendered text, skipping
 * those inside code. It colours each match with a highlight span, optionally applies the
 * configured font, and tags two capture groups with MarkerSpans. Colours and the font come from
 * the MarkdownStyle at construction and stay fixed afterwards.
 */
package app.markdown.plugin;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.markdown.spans.HighlightSpanBuilder;
import app.markdown.spans.MarkerSpan;
import app.markup.MarkupFunction;

import org.eu.thedoc.markdown.models.MarkdownStyle;

import java.util.regex.Matcher;

public final class HighlightPlugin extends io.noties.markwon.AbstractMarkwonPlugin {
    public final String textColor;
    public final String backgroundColor;
    public final Typeface typeface;

    public HighlightPlugin( final MarkdownStyle style) {
        this.textColor = style.getHighlightForeground();
        this.backgroundColor = style.getHighlight();
        boolean exists;
        exists = !NameSanitizer.isEmpty(style.getHighlightFont());
        // A non-empty font path is loaded once here, and Typeface.createFromFile throws at
        // construction if the file cannot be read. An empty path leaves typeface null, so no font
        // span is ever added.
        this.typeface = exists ? Typeface.createFromFile(style.getHighlightFont()) : null;
    }

    @Override
    public final String processMarkdown( final String str) {
        MarkdownPatterns.MarkdownSyntax markdownSyntax;
        markdownSyntax = MarkdownPatterns.MarkdownSyntax.HIGHLIGHT_HTML;
        MarkupFunction highlightFunction;
        highlightFunction = new MarkupFunction(2);
        return NameSanitizer.replaceAll(markdownSyntax.pattern, highlightFunction, str);
    }

    @Override
    public final void beforeSetText( final TextView view,  final android.text.Spanned spanned) {
        SpannableStringBuilder builder = (SpannableStringBuilder) spanned;
        String text;
        text = builder.toString();
        MarkdownPatterns.MarkdownSyntax markdownSyntax;
        markdownSyntax = MarkdownPatterns.MarkdownSyntax.HIGHLIGHT;
        Matcher matcher;
        matcher = markdownSyntax.pattern.matcher(text);

        matches:
        while (matcher.find()) {
            for (Object obj : builder.getSpans(matcher.start(), matcher.end(), Object.class)) {
                // Matches already covered by these spans are left alone
                if (obj instanceof io.noties.markwon.core.spans.CodeSpan || obj instanceof io.noties.markwon.core.spans.CodeBlockSpan) {
                    continue matches;
                }
            }

            Object[] spanArgs;
            spanArgs = new Object[1];
            // The matched text is wrapped in an array so Timber treats it as the single format
            // argument.
            spanArgs[0] = matcher.group();

            timber.log.Timber.d("Found %s", spanArgs);

            int start;
            start = matcher.start();
            int end;
            end = matcher.end();

            HighlightSpanBuilder spanBuilder;
            spanBuilder = new HighlightSpanBuilder();
            // Colours are parsed again for every match. An unparsable string makes parseColor
            // throw IllegalArgumentException.
            spanBuilder.textColor = Color.parseColor(textColor);
            spanBuilder.backgroundColor = Color.parseColor(backgroundColor);

            // Flag 33, SPAN_EXCLUSIVE_EXCLUSIVE, is used for every span set here.
            builder.setSpan(spanBuilder.build(), start, end, 33);

            Typeface customFont_2;
            customFont_2 = typeface;

            boolean isCustomFont;
            isCustomFont = customFont_2 != null;

            if (isCustomFont) {
                builder.setSpan(io.noties.markwon.core.spans.CustomTypefaceSpan.create(customFont_2), start, end, 33);
            }
            // Capture groups 1 and 3 receive the markers, so the HIGHLIGHT pattern must define at
            // least three groups.
            builder.setSpan(new MarkerSpan(), matcher.start(1), matcher.end(1), 33);
            builder.setSpan(new MarkerSpan(), matcher.start(3), matcher.end(3), 33);
        }
    }
}
