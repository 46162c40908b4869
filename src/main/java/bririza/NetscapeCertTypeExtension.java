package bririza;

import org.bouncycastle.asn1.DERBitString;

/**
 * The NetscapeCertType object.
 */
public final class NetscapeCertTypeExtension extends DERBitString {
    /**
     * Built from the getBytes() and getPadBits() values of the source string.
     */
    public NetscapeCertTypeExtension(org.bouncycastle.asn1.ASN1BitString basicString) {
        super(basicString.getBytes(), basicString.getPadBits());
    }

    /**
     * Prints intValue() in hex, e.g. a value of 128 shows as 0x80.
     */
    @Override
    public final String toString() {
        return "NetscapeCertType: 0x" + Integer.toHexString(intValue());
    }
}
