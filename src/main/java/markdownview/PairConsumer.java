/*
 * BiConsumer whose action depends on kind. For kind 0 it reads the arguments as an Integer index
 * and a Boolean, casts target to MarkdownRendererFactory, and only logs a warning. Other kinds do
 * nothing.
 */
package markdownview;

import java.util.function.BiConsumer;

/**
 * The renderer's task toggle callback (kind 0).
 */
public final class PairConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public PairConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void accept(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                // Arguments of other types throw ClassCastException here.
                var taskIndex = (Integer) arg1;
                var checked = (Boolean) arg2;
                var factory = (MarkdownRendererFactory) target;
                Object[] args = new Object[0];
                timber.log.Timber.w("mTaskToggleListener null", args);
                return;

            }
        }
    }
}
