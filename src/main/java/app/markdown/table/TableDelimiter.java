/*
 * Table delimiter node with only the implicit constructor. W returns the superclass's static g
 * array.
 */
package app.markdown.table;

import com.vladsch.flexmark.util.ast.h;
import com.vladsch.flexmark.util.ast.i_2;
import com.vladsch.flexmark.util.ast.p_2;

import sequence.BasedSequence;

public final class TableDelimiter extends p_2 implements i_2, h {

    @Override
    public BasedSequence[] W() {
        return p_2.g;
    }
}
