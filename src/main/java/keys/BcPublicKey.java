/*
 * Wraps an ML-KEM public key parameter object as a JCA PublicKey, filled in by
 * KeyFactorySpi.generatePublic. The X.509 SubjectPublicKeyInfo encoding is computed on first
 * request and stored in encoded. Both equals and hashCode work on that encoding, so they stay
 * consistent with each other.
 */
package keys;

import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.mlkem.MLKEMPublicKeyParameters;

public final class BcPublicKey implements PublicKey, Key {
    public transient String algorithm;
    public transient byte[] encoded;
    public transient MLKEMPublicKeyParameters publicKeyParameter;

    public String getAlgorithm() {
        return this.algorithm;
    }

    public String getFormat() {
        return "X.509";
    }

    // Encodes lazily once and hands out copies of the cached bytes.
    public byte[] getEncoded() {
        if (this.encoded == null) {
            this.encoded = org.bouncycastle.pqc.jcajce.provider.util.KeyUtil.getEncodedSubjectPublicKeyInfo(this.publicKeyParameter);
        }
        return org.bouncycastle.util.Arrays.clone(this.encoded);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BcPublicKey) {
            // Equality ignores the algorithm field, so two keys with identical encodings compare
            // equal.
            return Arrays.equals(getEncoded(), ((BcPublicKey) obj).getEncoded());
        }
        return false;
    }

    public int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(getEncoded());
    }
}
