package app.markdown.plugin;

import android.graphics.Typeface;

/**
 * Wraps theme.primaryTypeface in a new o6.e_2 on every call. context and h are ignored.
 */
public final class PrimaryTypefaceFactory implements l6.l_2 {
    public final ThemePlugin theme;

    public PrimaryTypefaceFactory( final ThemePlugin style) {
        this.theme = style;
    }

    @Override
    public final Object a(l6.e_2 context, final C8.h h) {
        Typeface family;
        family = this.theme.primaryTypeface;
        return new o6.e_2(family);
    }
}
