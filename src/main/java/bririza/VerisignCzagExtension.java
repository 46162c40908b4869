package bririza;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.DERIA5String;

import org.bouncycastle.util.Strings;

public final class VerisignCzagExtension extends DERIA5String {
    @Override
    public final String toString() {
        return "VerisignCzagExtension: " + Strings.fromByteArray(getOctets());
    }

    /**
     * The IA5String content passes through Strings.fromByteArray before reaching the superclass. toString applies
     * Strings.fromByteArray to the octets again.
     */
    public VerisignCzagExtension(ASN1IA5String ia5String) {
        super(Strings.fromByteArray(ia5String.getOctets()));
    }
}
