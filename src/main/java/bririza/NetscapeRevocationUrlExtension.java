package bririza;

import R7.f0_2;
import R7.m_2;

import Z9.j_2;

/**
 * The NetscapeRevocationURL object, an IA5String.
 */
public final class NetscapeRevocationUrlExtension extends f0_2 {

    /**
     * The IA5String content passes through j_2.a before reaching the superclass. toString applies
     * j_2.a to a again.
     */
    public NetscapeRevocationUrlExtension(m_2 iA5String) {
        super(j_2.a(iA5String.a));
    }

    @Override
    public final String toString() {
        return "NetscapeRevocationURL: " + j_2.a(a);
    }
}
