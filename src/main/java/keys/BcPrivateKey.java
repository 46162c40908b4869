/*
 * Wraps an ML-KEM private key parameter object as a JCA PrivateKey, with its fields filled in
 * directly by KeyFactorySpi.generatePrivate. The PKCS#8 bytes are rebuilt from keyParameter and
 * encodingParams on every getEncoded call, and equality and hashing both compare those bytes.
 */
package keys;

import org.bouncycastle.asn1.ASN1Set;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.mlkem.MLKEMPrivateKeyParameters;

public final class BcPrivateKey implements PrivateKey, Key {
    public transient String algorithm;
    public transient ASN1Set encodingParams;
    public transient MLKEMPrivateKeyParameters keyParameter;

    public String getAlgorithm() {
        return this.algorithm;
    }

    public String getFormat() {
        return "PKCS#8";
    }

    public byte[] getEncoded() {
        try {
            // Nothing is cached, so each call encodes afresh, including the calls made by equals
            // and hashCode. An IOException yields null instead of bytes.
            return org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyParameter, this.encodingParams).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BcPrivateKey) {
            return Arrays.equals(getEncoded(), ((BcPrivateKey) obj).getEncoded());
        }
        return false;
    }

    public int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(getEncoded());
    }
}
