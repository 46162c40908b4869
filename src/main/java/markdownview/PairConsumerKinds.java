package markdownview;

import com.vladsch.flexmark.util.ast.A_2;
import com.vladsch.flexmark.util.ast.p_2;
import com.vladsch.flexmark.util.ast.y_2$a;
import java.util.function.BiConsumer;

/**
 * The flexmark visitor kind of PairConsumer, moved out of the built class: the flexmark island is not in
 * the build and nothing constructs this kind.
 */
final class PairConsumerKinds {
    static void accept(int kind, Object target, Object arg1, Object arg2) {
        switch (kind) {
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
