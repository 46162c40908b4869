package buffer;

import java.nio.ByteBuffer;

import androidx.emoji2.text.flatbuffer.Utf8;
import androidx.emoji2.text.flatbuffer.Utf8Safe;

/**
 * Reads shorts relative to offset; only the start position is checked, and positions at or past
 * limit yield 0.
 */
public class ByteBufferReader {
    public ByteBuffer buffer;
    public int cursor;
    public int limit;
    public int offset;

    // Reads a signed short at the given position, or 0 when it lies past the limit.
    public final int readShort(int i) {
        if (i < this.limit) {
            return this.buffer.getShort(this.offset + i);
        }
        return 0;
    }

    public ByteBufferReader() {
        // The shared instance is created on first use.
        if (Utf8.getDefault() == null) {
            Utf8.setDefault(new Utf8Safe());
        }
    }
}
