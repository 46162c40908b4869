package bririza;

import R7.m0_2;
import R7.o_2;
import R7.r_2;
import R7.u_2;
import R7.w_2;

public final class DerPairSequence extends r_2 {
    public o_2 first;
    public u_2 second;

    /**
     * Elements are passed as second, then first, which is the reverse of the field order.
     */
    @Override
    public final w_2 b() {
        return new m0_2(second, first);
    }
}
