/*
 * Base class holding HandlerMap, which wraps a raw map from span class to handler.
 */
package app.text.spans;

import java.util.HashMap;

public abstract class SpanRegistry {
    public static final class HandlerMap {
        public final HashMap handlers;

        public HandlerMap(HashMap handlers) {
            this.handlers = handlers;
        }
    }
}
