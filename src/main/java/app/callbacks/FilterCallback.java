package app.callbacks;

import app.util.Holder;

/**
 * Hands the market screen to the LoadStateScroller a filter change registers (kind 6), so the
 * scroller can reach the screen's list.
 */
public final class FilterCallback extends Holder {
    public final int kind;

    public FilterCallback(Object value, int kind) {
        super(value);
        this.kind = kind;
    }
}
