/*
 * Holds three object identifier constants, built in declaration order when the interface is
 * initialised. thirdOid and registered are computed by static helpers that also create identifiers
 * they do not keep.
 */
package oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {
    static final ASN1ObjectIdentifier firstOid = new ASN1ObjectIdentifier("1.2.410.200004.1.4");
    static final ASN1ObjectIdentifier secondOid = new ASN1ObjectIdentifier("1.2.410.200004.1.7");
    static final ASN1ObjectIdentifier thirdOid = createThirdOid();

    // Builds further identifiers of the set; only the last one is kept.
    static ASN1ObjectIdentifier createThirdOid() {
        new ASN1ObjectIdentifier("1.2.410.200004.1.15");
        return new ASN1ObjectIdentifier("1.2.410.200004.7.1.1.1");
    }

    static final boolean registered = register();

    /**
     * Always returns true; the flag only records that this helper ran during initialisation.
     */
    static boolean register() {
        new ASN1ObjectIdentifier("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
