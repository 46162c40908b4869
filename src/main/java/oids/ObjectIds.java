package oids;

import asn1.ObjectIdentifier;

/**
 * Interface fields are implicitly public static final, so each identifier is built once when the
 * interface initializes.
 */
public interface ObjectIds {

    ObjectIdentifier firstOid = new ObjectIdentifier("1.2.392.200011.61.1.1.1.2");
    ObjectIdentifier secondOid = new ObjectIdentifier("1.2.392.200011.61.1.1.1.3");
    ObjectIdentifier thirdOid = new ObjectIdentifier("1.2.392.200011.61.1.1.1.4");

    ObjectIdentifier fourthOid = new ObjectIdentifier("1.2.392.200011.61.1.1.3.2");
    ObjectIdentifier fifthOid = new ObjectIdentifier("1.2.392.200011.61.1.1.3.3");
    ObjectIdentifier sixthOid = new ObjectIdentifier("1.2.392.200011.61.1.1.3.4");
}
