/*
 * Table column node with a public columnIndex that starts at 0 and is not set here. W is final and
 * returns the superclass's static g array.
 */
package app.markdown.table;

import com.vladsch.flexmark.util.ast.o_2;
import com.vladsch.flexmark.util.ast.p_2;

import sequence.BasedSequence;

public class TableColumn extends p_2 implements o_2 {
    public int columnIndex;

    @Override
    public final BasedSequence[] W() {
        return p_2.g;
    }

    public TableColumn(BasedSequence chars) {
        super(chars);
    }

    public TableColumn() {}
}
