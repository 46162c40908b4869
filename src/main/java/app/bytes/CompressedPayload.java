/*
 * Holds a named byte array marked as compressed, keeping its own copy of the bytes given.
 */
package app.bytes;

import org.bouncycastle.util.Arrays;

public final class CompressedPayload extends Payload {
    public final byte[] data;

    public CompressedPayload(String fileName, byte[] bytes) {
        super(fileName, true);
        this.data = Arrays.clone(bytes);
    }
}
