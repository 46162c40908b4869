package keys;

import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import v9.h;

/**
 * Fields are transient and filled by KeyFactorySpi; encoded stays null until the first getEncoded
 * call.
 */
public final class BcPublicKey implements PublicKey, Key {
    public transient String algorithm;
    public transient byte[] encoded;
    public transient h publicKeyParameter;

    public String getAlgorithm() {
        return this.algorithm;
    }

    public String getFormat() {
        return "X.509";
    }

    // Encodes lazily once and hands out copies of the cached bytes.
    public byte[] getEncoded() {
        if (this.encoded == null) {
            this.encoded = H6.c_2.z(this.publicKeyParameter);
        }
        return Z9.a_2.b(this.encoded);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BcPublicKey) {
            // Equality depends only on the encoded form; the algorithm name plays no part.
            return Arrays.equals(getEncoded(), ((BcPublicKey) obj).getEncoded());
        }
        return false;
    }

    public int hashCode() {
        // The hash comes from the same bytes as equals, keeping the two consistent.
        return Z9.a_2.q(getEncoded());
    }
}
