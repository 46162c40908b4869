package bririza;

import R7.m0_2;
import R7.r_2;
import R7.u_2;
import R7.w_2;

public final class TaggedSequence extends r_2 {
    public u_2 element;

    /**
     * A null element gives an empty sequence. Capacity 1 fits the one optional element.
     */
    @Override
    public final w_2 b() {
        R7.g_2 v = new R7.g_2(1);
        if (element != null) {
            v.a(element);
        }
        return new m0_2(v);
    }
}
