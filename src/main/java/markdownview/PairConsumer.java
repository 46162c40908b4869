package markdownview;

import com.vladsch.flexmark.util.ast.A_2;
import com.vladsch.flexmark.util.ast.p_2;
import com.vladsch.flexmark.util.ast.y_2$a;

import java.util.function.BiConsumer;

/**
 * One class serves two callbacks, selected by kind. The type target must have depends on kind.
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
            // Kind 0 takes an Integer task index and a Boolean checked state with a
            // MarkdownRendererFactory target, and logs a message.
            case 0: {
                var taskIndex = (Integer) arg1;
                var checked = (Boolean) arg2;
                var factory = (MarkdownRendererFactory) target;
                Object[] args = new Object[0];
                fb.a_2.a.k("mTaskToggleListener null", args);
                return;

            }
            // Any other kind treats the pair as node and visitor and visits the node. The target
            // must be a y_2$a.
            default: {
                var node = (p_2) arg1;
                var visitor = (A_2) arg2;
                var factory = (y_2$a) target;
                visitor.a(node);
                return;

            }
        }
    }
}
