/*
 * Span factory that returns a new o6.h on every call and ignores both arguments.
 */
package app.markdown.plugin;

public final class BlockFactory implements l6.l_2 {
    @Override
    public final Object a(l6.e_2 context, final C8.h h) {
        return new o6.h();
    }
}
