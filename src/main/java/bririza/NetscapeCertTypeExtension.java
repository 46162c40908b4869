package bririza;

import R7.Z_2;

/**
 * The NetscapeCertType object.
 */
public final class NetscapeCertTypeExtension extends Z_2 {
    /**
     * Built from the y() and d() values of the source string.
     */
    public NetscapeCertTypeExtension(R7.b_2 basicString) {
        super(basicString.y(), basicString.d());
    }

    /**
     * Prints B() in hex, e.g. a value of 128 shows as 0x80.
     */
    @Override
    public final String toString() {
        return "NetscapeCertType: 0x" + Integer.toHexString(B());
    }
}
