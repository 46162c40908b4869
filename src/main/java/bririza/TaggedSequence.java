/*
 * Encodes an optional octet string as a DER SEQUENCE that holds just that element, or as an empty
 * SEQUENCE when element is null.
 */
package bririza;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;

public final class TaggedSequence extends ASN1Object {
    public ASN1OctetString element;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        org.bouncycastle.asn1.ASN1EncodableVector v = new org.bouncycastle.asn1.ASN1EncodableVector(1);
        if (element != null) {
            v.add(element);
        }
        return new DERSequence(v);
    }
}
