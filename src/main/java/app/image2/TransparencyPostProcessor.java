/*
 * Turns the verdict from decoder.a() into the PixelFormat that an ImageDecoder PostProcessor
 * returns. UNKNOWN leaves the image's opacity as decoded, while TRANSLUCENT and OPAQUE declare it.
 * The canvas is never drawn on, and any other enum value throws NoWhenBranchMatchedException.
 */
package app.image2;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PostProcessor;

import kotlin.NoWhenBranchMatchedException;

public final class TransparencyPostProcessor implements PostProcessor {

    public final b1.e_2 decoder;

    public TransparencyPostProcessor(final b1.e_2 decoder) {
        this.decoder = decoder;
    }

    @Override
    public int onPostProcess(final Canvas canvas) {

        final var transparencyResolution = decoder.a();

        return switch (transparencyResolution) {
            case UNCHANGED -> PixelFormat.UNKNOWN;
            case TRANSLUCENT -> PixelFormat.TRANSLUCENT;
            case OPAQUE -> PixelFormat.OPAQUE;
            default -> throw new NoWhenBranchMatchedException();
        };
    }


}
