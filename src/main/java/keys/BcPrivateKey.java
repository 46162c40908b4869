package keys;

import R7.A_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import v9.g_2;

/**
 * Fields are transient and set directly by KeyFactorySpi; the encoding is rebuilt on every
 * getEncoded call.
 */
public final class BcPrivateKey implements PrivateKey, Key {
    public transient String algorithm;
    public transient A_2 encodingParams;
    public transient g_2 keyParameter;

    public String getAlgorithm() {
        return this.algorithm;
    }

    public String getFormat() {
        return "PKCS#8";
    }

    public byte[] getEncoded() {
        try {
            return H6.c_2.m(this.keyParameter, this.encodingParams).getEncoded();
        } catch (IOException e) {
            // Encoding failure returns null rather than throwing.
            return null;
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BcPrivateKey) {
            // Equality rests only on the encoded bytes, not on the algorithm field.
            return Arrays.equals(getEncoded(), ((BcPrivateKey) obj).getEncoded());
        }
        return false;
    }

    public int hashCode() {
        return Z9.a_2.q(getEncoded());
    }
}
