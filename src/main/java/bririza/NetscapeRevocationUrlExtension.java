package bririza;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.DERIA5String;

import org.bouncycastle.util.Strings;

/**
 * The NetscapeRevocationURL object, an IA5String.
 */
public final class NetscapeRevocationUrlExtension extends DERIA5String {

    /**
     * The IA5String content passes through Strings.fromByteArray before reaching the superclass. toString applies
     * Strings.fromByteArray to the octets again.
     */
    public NetscapeRevocationUrlExtension(ASN1IA5String iA5String) {
        super(Strings.fromByteArray(iA5String.getOctets()));
    }

    @Override
    public final String toString() {
        return "NetscapeRevocationURL: " + Strings.fromByteArray(getOctets());
    }
}
