/*
 * Holds a named byte array marked as not compressed, keeping its own copy of the bytes given.
 */
package app.bytes;

import org.bouncycastle.util.Arrays;

public final class RawPayload extends Payload {

    public final byte[] data;

    public RawPayload(String name, byte[] bytes) {
        super(name, false);
        this.data = Arrays.clone(bytes);
    }
}
