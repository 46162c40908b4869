/*
 * Table block node built from a character sequence plus a list of child sequences, both passed to
 * the superclass. W returns a new zero-length BasedSequence array on each call.
 */
package app.markdown.table;

import com.vladsch.flexmark.util.ast.b_2;
import com.vladsch.flexmark.util.ast.d_2;

import java.util.List;

import sequence.BasedSequence;

public final class TableBlock extends d_2 implements b_2 {
    @Override
    public BasedSequence[] W() {
        return new BasedSequence[0];
    }

    public TableBlock(BasedSequence chars, List<BasedSequence> children) {
        super(chars, children);
    }
}
