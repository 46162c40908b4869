package bririza;

import R7.f0_2;
import R7.m_2;

import Z9.j_2;

public final class VerisignCzagExtension extends f0_2 {
    @Override
    public final String toString() {
        return "VerisignCzagExtension: " + j_2.a(a);
    }

    /**
     * The IA5String content passes through j_2.a before reaching the superclass. toString applies
     * j_2.a to a again.
     */
    public VerisignCzagExtension(m_2 ia5String) {
        super(j_2.a(ia5String.a));
    }
}
