/*
 * Holds an integer and an octet string and encodes them as a DER SEQUENCE that puts the octet
 * string first and the integer second.
 */
package bririza;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;

public final class DerPairSequence extends ASN1Object {
    public ASN1Integer first;
    public ASN1OctetString second;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return new DERSequence(new org.bouncycastle.asn1.ASN1Encodable[]{second, first});
    }
}
