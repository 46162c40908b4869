/*
 * Table separator node with a constructor that takes its characters and a no-argument one. W
 * returns the superclass's static g array.
 */
package app.markdown.table;

import com.vladsch.flexmark.util.ast.p_2;

import sequence.BasedSequence;

public final class TableSeparator extends p_2 {
    @Override
    public BasedSequence[] W() {
        return p_2.g;
    }

    public TableSeparator(BasedSequence chars){
        super(chars);
    }

    public TableSeparator() {}
}
