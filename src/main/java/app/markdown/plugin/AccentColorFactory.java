/*
 * Span factory that colours text with a theme colour picked by type. Type 0 takes the emphasis
 * colour and any other value takes the strong-emphasis colour. The colour string is read and
 * parsed on every getSpans call, and each call returns a new ForegroundColorSpan.
 */
package app.markdown.plugin;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public final class AccentColorFactory implements io.noties.markwon.SpanFactory {
    public final int $type;
    public final ThemePlugin theme;

    public AccentColorFactory(final ThemePlugin theme, final int type) {
        this.$type = type;
        this.theme = theme;
    }

    @Override
    public final Object getSpans(final io.noties.markwon.MarkwonConfiguration context, final io.noties.markwon.RenderProps h) {
        switch ($type) {
            case 0: {
                ThemePlugin theme = this.theme;
                // getClass only forces a NullPointerException here when theme is null.
                theme.getClass();
                String accentForegroundColor;
                accentForegroundColor = theme.style.getEmphasis();

                int parsedColor;
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse.
                parsedColor = Color.parseColor(accentForegroundColor);

                return new ForegroundColorSpan(parsedColor);
            }

            default: {
                ThemePlugin theme = this.theme;
                theme.getClass();
                String color;
                color = theme.style.getStrongEmphasis();

                int parsedColor_2;
                parsedColor_2 = Color.parseColor(color);

                return new ForegroundColorSpan(parsedColor_2);
            }

        }
    }
}
