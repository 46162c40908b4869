/*
 * Returns source unchanged unless isGif is set and the stream from source.w0 gives J true at
 * offset 0 for b1.f_2.b or b1.f_2.a. In that case a second w0 stream runs through
 * GifTransparencyFixer and is rebuilt with q_2.b and source.j.
 */
package app.image2;

import Y0.p_2;
import Y0.q_2;

import c6.r_2;

public final class GifSourceWrapper {

    public static p_2 maybeWrapGif(final p_2 source, final boolean isGif) {

        if (!isGif) {
            return source;
        }

        final var peekSource = source.w0();

        if (peekSource.J(0, b1.f_2.b) || peekSource.J(0, b1.f_2.a)) {

            return q_2.b(r_2.j(
                    new GifTransparencyFixer(source.w0())
            ), source.j());
        }

        return source;
    }

}
