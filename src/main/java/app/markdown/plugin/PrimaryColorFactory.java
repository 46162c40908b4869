package app.markdown.plugin;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

/**
 * $type 0 gives a ForegroundColorSpan of the primary colour, any other value the secondary colour.
 * An invalid colour string makes parseColor throw IllegalArgumentException.
 */
public final class PrimaryColorFactory implements l6.l_2 {
    public final int $type;
    public final ThemePlugin theme;

    public PrimaryColorFactory(final ThemePlugin theme, final int type) {
        this.$type = type;
        this.theme = theme;
    }

    @Override
    public final Object a( final l6.e_2 context,  final C8.h h) {
        switch ($type) {
            case 0: {
                ThemePlugin theme = this.theme;
                // getClass() only forces a NullPointerException when theme is null.
                theme.getClass();
                String iconForegroundColor;
                iconForegroundColor = theme.style.getPrimaryColor();

                int parsedColor;
                parsedColor = Color.parseColor(iconForegroundColor);

                return new ForegroundColorSpan(parsedColor);
            }

            default: {
                ThemePlugin theme = this.theme;
                theme.getClass();
                String color;
                color = theme.style.getSecondaryColor();

                int parsedColor_2;
                parsedColor_2 = Color.parseColor(color);

                return new ForegroundColorSpan(parsedColor_2);
            }

        }
    }
}
