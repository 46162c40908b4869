/*
 * Wraps an i_2 so that each read through N moves bytes from the field buffer to the sink, stopping
 * after every GRAPHIC_CONTROL_MARKER match to inspect the bytes that follow. When p(4) is zero and
 * p(2) and p(1) form a value below 2, it writes p(0), 0x0A and 0x00 to the sink itself and then
 * calls b0(3). Whenever a step needs more buffered bytes, requireBytes pulls them from the wrapped
 * stream through super.N.
 */
package app.image2;

import K7.g_2;
import K7.i_2;
import K7.j_2;
import K7.q_2;

public final class GifTransparencyFixer extends q_2 {

    public static final j_2 GRAPHIC_CONTROL_MARKER = j_2.a_2.a("0021F904");
    public final g_2 buffer = new g_2();

    public GifTransparencyFixer(i_2 delegate) {
        super(delegate);
    }

    @Override
    public long N(final long byteCount, g_2 sink) {

        // This first call tries to fill buffer up to byteCount. If buffer is still empty
        // afterwards, the read ends with -1, or with 0 when byteCount was 0.
        requireBytes(byteCount);

        if (this.buffer.b == 0) {
            return byteCount == 0 ? 0 : -1;
        }

        long totalRead = 0L;
        while (true) {

            long markerIndex = -1L;
            do {
                markerIndex = buffer.d0(GRAPHIC_CONTROL_MARKER.a[0], markerIndex + 1L, Long.MAX_VALUE);
            } while (markerIndex != -1L
                    && (!requireBytes(GRAPHIC_CONTROL_MARKER.a.length)
                    || !buffer.J(markerIndex, GRAPHIC_CONTROL_MARKER)));

            if (markerIndex == -1) {
                break;
            }

            totalRead += Math.max(buffer.N(markerIndex + 4, sink), 0L);

            if (!requireBytes(5L)) {
                continue;
            }

            if (buffer.p(4) != 0) {
                continue;
            }

            // p(2) is the high byte and p(1) the low byte. For example, 0x01 then 0x00 gives 1,
            // which is rewritten, while 0x00 then 0x01 gives 256, which is kept.
            final int delayTime = ((buffer.p(2) & 0xFF) << 8) | (buffer.p(1) & 0xFF);

            if (delayTime >= 2) {
                continue;
            }

            // Replace a frame delay below 2 with a delay of 10
            sink.S0(buffer.p(0));
            sink.S0((byte) 0x0A);
            sink.S0((byte) 0x00);

            buffer.b0(3L);
        }

        if (totalRead < byteCount) {
            totalRead += Math.max(buffer.N(byteCount - totalRead, sink), 0L);
        }


        // A call that moved nothing reports -1 rather than 0.
        return totalRead == 0L ? -1 : totalRead;
    }

    public boolean requireBytes(final long byteCount) {

        if (buffer.b >= byteCount) {
            return true;
        }

        final var neededBytes = byteCount - buffer.b;

        // With buffer.b at 3 and byteCount 8, it asks super.N for 5 bytes and returns true only if
        // exactly 5 come back.
        return super.N(neededBytes, buffer) == neededBytes;
    }

}
