/*
 * Holds a seed byte array and three or four big integers. It gets them either by parsing a 4- or
 * 5-element sequence or from the second constructor, and b() writes them back in the same order.
 * getInstance returns its argument unchanged when it is already a ParameterSequence, parses any
 * other non-null object, and returns null for null.
 */
package bririza;

import app.work.MultiTaskAdapter;

import R7.i0_2;
import R7.m0_2;
import R7.o_2;
import R7.r_2;
import R7.u_2;
import R7.w_2;
import R7.z_2;

import java.math.BigInteger;

public final class ParameterSequence extends r_2 {
    public final BigInteger integerFour;
    public final byte[] seed;
    public final BigInteger integerOne;
    public final BigInteger integerTwo;
    public final BigInteger integerThree;


    public static ParameterSequence getInstance(Object object) {
        if (object instanceof ParameterSequence) {
            return (ParameterSequence) object;
        } else if (object != null) {
            return new ParameterSequence(z_2.A(object));
        }

        return null;
    }

    public ParameterSequence(z_2 sequence) {
        // Any size other than 4 or 5 is rejected, and the message is built by appendSize from the
        // sequence.
        if ((sequence.size() != 4) && (sequence.size() != 5)) {
            throw new IllegalArgumentException(
                    MultiTaskAdapter.appendSize(sequence, new StringBuilder("invalid sequence: size = ")));
        }

        this.seed = Z9.a_2.b(u_2.x(sequence.B(0)).a);
        this.integerOne = o_2.x(sequence.B(1)).z();
        this.integerTwo = o_2.x(sequence.B(2)).z();
        this.integerThree = o_2.x(sequence.B(3)).z();

        // The fifth integer is optional: it is null for a 4-element sequence, and b() then leaves
        // it out, so a parsed 4-element sequence encodes back to 4 elements.
        if (sequence.size() == 5) {
            this.integerFour = o_2.x(sequence.B(4)).z();
        } else {
            this.integerFour = null;
        }
    }

    public ParameterSequence(byte[] seed, BigInteger integer1, BigInteger integer2,
                             BigInteger integer3, BigInteger integer4) {
        this.seed = Z9.a_2.b(seed);
        this.integerOne = integer1;
        this.integerTwo = integer2;
        this.integerThree = integer3;
        this.integerFour = integer4;
    }

    @Override
    public final w_2 b() {
        // Capacity 5 is the largest element count, and the order here matches the parsing
        // constructor's indexes 0 to 4.
        R7.g_2 v = new R7.g_2(5);
        v.a(new i0_2(seed, 0));
        v.a(new o_2(integerOne));
        v.a(new o_2(integerTwo));
        v.a(new o_2(integerThree));

        if (integerFour != null) {
            v.a(new o_2(integerFour));
        }

        return new m0_2(v);
    }
}
