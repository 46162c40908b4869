/*
 * Holds six fixed ASN.1 object identifiers as shared constants. They form two groups of three,
 * under the arcs 1.2.392.200011.61.1.1.1 and 1.2.392.200011.61.1.1.3, each group ending in 2, 3
 * and 4.
 */
package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIds {

    ASN1ObjectIdentifier firstOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.1.2");
    ASN1ObjectIdentifier secondOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.1.3");
    ASN1ObjectIdentifier thirdOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.1.4");

    ASN1ObjectIdentifier fourthOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.3.2");
    ASN1ObjectIdentifier fifthOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.3.3");
    ASN1ObjectIdentifier sixthOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.3.4");
}
