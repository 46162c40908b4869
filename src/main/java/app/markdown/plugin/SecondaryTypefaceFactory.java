package app.markdown.plugin;

import android.graphics.Typeface;

/**
 * Wraps theme.secondaryTypeface in a new o6.e_2 on every call. context and h are ignored.
 */
public final class SecondaryTypefaceFactory implements l6.l_2 {
    public final ThemePlugin theme;

    public SecondaryTypefaceFactory( final ThemePlugin style) {
        this.theme = style;
    }

    @Override
    public final Object a(l6.e_2 context, final C8.h h) {
        Typeface monoTypeface;
        monoTypeface = this.theme.secondaryTypeface;
        return new o6.e_2(monoTypeface);
    }
}
