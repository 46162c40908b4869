/*
 * Adapts BouncyCastle NewHope private key parameters to the JCA PrivateKey interface, reporting
 * algorithm NH and format PKCS#8. Encoding passes keyData and keyParams to PrivateKeyInfoFactory.
 * equals and hashCode both derive only from the secret short array, so keys with equal secret data
 * compare equal and hash alike.
 */
package app.crypto;

import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

import org.bouncycastle.asn1.ASN1Set;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class NhPrivateKey implements Key, PrivateKey {
    /**
     * Both fields are transient, so default Java serialization leaves them out.
     */
    public transient org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters keyData;
    public transient ASN1Set keyParams;

    @Override
    public final boolean equals( Object obj) {
        if (!(obj instanceof NhPrivateKey)) {
            return false;
        }
        NhPrivateKey nhPrivateKey;
        nhPrivateKey = (NhPrivateKey) obj;
        // Equality compares only the arrays Arrays.clone returns for keyData.getSecData(). keyParams is ignored.
        return Arrays.equals(org.bouncycastle.util.Arrays.clone(this.keyData.getSecData()), org.bouncycastle.util.Arrays.clone(nhPrivateKey.keyData.getSecData()));
    }

    @Override
    public final String getAlgorithm() {
        return "NH";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyData, this.keyParams).getEncoded();
        } catch (IOException e) {
            // An encoding failure yields null rather than an exception.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        short[] values = org.bouncycastle.util.Arrays.clone(this.keyData.getSecData());
        int hash;
        // A null secret array hashes to 0.
        if (values == null) {
            hash = 0;
        } else {
            int length = values.length;
            // Worked example: secret data {1, 2} starts at 3, then 3*257 ^ 2 = 769, then 769*257 ^
            // 1 = 197632. Only the low byte of each short enters the hash.
            hash = length + 1;
            while (--length >= 0) {
                hash = (hash * 257) ^ (values[length] & 0xff);
            }
        }
        return hash;
    }
}
