package app.bytes;

import base.PayloadBase;

/**
 * Base for named byte payloads; subclasses fix whether the bytes are compressed.
 */
public class Payload extends PayloadBase {
    public final String name;

    public Payload(String name, boolean compressed) {
        super(compressed);
        this.name = name;
    }
}
