package app.util;

/**
 * A value handed on to a callback that reads it later.
 */
public class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
