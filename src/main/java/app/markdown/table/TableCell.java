/*
 * Table cell node wrapping one character sequence. W returns the superclass's static g array
 * rather than a new one.
 */
package app.markdown.table;

import com.vladsch.flexmark.util.ast.p_2;

import sequence.BasedSequence;

public final class TableCell extends p_2 {

    @Override
    public BasedSequence[] W() {
        return p_2.g;
    }

    public TableCell(BasedSequence chars){
        super(chars);
    }
}
