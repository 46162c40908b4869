/*
 * Span factory that colours text with a theme colour picked by type. Type 0 takes the heading
 * colour and any other value takes the block-quote colour. The colour is read and parsed on every
 * call, and each call yields a new ForegroundColorSpan.
 */
package app.markdown.plugin;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public final class PrimaryColorFactory implements io.noties.markwon.SpanFactory {
    public final int $type;
    public final ThemePlugin theme;

    public PrimaryColorFactory(final ThemePlugin theme, final int type) {
        this.$type = type;
        this.theme = theme;
    }

    @Override
    public final Object getSpans(final io.noties.markwon.MarkwonConfiguration context, final io.noties.markwon.RenderProps h) {
        switch ($type) {
            case 0: {
                ThemePlugin theme = this.theme;
                // getClass here only forces a NullPointerException when theme is null.
                theme.getClass();
                String iconForegroundColor;
                iconForegroundColor = theme.style.getHeading();

                int parsedColor;
                // parseColor throws IllegalArgumentException if the heading colour string cannot
                // be parsed.
                parsedColor = Color.parseColor(iconForegroundColor);

                return new ForegroundColorSpan(parsedColor);
            }

            default: {
                ThemePlugin theme = this.theme;
                theme.getClass();
                String color;
                color = theme.style.getBlockQuote();

                int parsedColor_2;
                parsedColor_2 = Color.parseColor(color);

                return new ForegroundColorSpan(parsedColor_2);
            }

        }
    }
}
