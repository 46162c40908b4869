/*
 * Table row node holding three sequences, head, middle and tail, each null until assigned. W
 * returns them in that order in a new array. j reads only middle, and s replaces only middle.
 */
package app.markdown.table;

import com.vladsch.flexmark.util.ast.e_2;
import com.vladsch.flexmark.util.ast.o_2;
import com.vladsch.flexmark.util.ast.p_2;

import sequence.BasedSequence;

public final class TableRow extends p_2 implements e_2, o_2 {
    public BasedSequence head;
    public BasedSequence middle;
    public BasedSequence tail;


    @Override
    public BasedSequence[] W() {
        BasedSequence[] b = {head, middle, tail};
        return b;
    }

    @Override
    public BasedSequence j() {
        return middle;
    }

    @Override
    public void s(BasedSequence node) {
        this.middle = node;
    }
}
