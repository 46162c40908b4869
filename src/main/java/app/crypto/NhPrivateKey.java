package app.crypto;

import H6.c_2;

import R7.A_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class NhPrivateKey implements Key, PrivateKey {
    public transient w9.a_2 keyData;
    public transient A_2 keyParams;

    @Override
    public final boolean equals( Object obj) {
        if (!(obj instanceof NhPrivateKey)) {
            return false;
        }
        NhPrivateKey nhPrivateKey;
        nhPrivateKey = (NhPrivateKey) obj;
        // Equality compares only the arrays Z9.a_2.f returns for keyData.b. keyParams is ignored.
        return Arrays.equals(Z9.a_2.f(this.keyData.b), Z9.a_2.f(nhPrivateKey.keyData.b));
    }

    @Override
    public final String getAlgorithm() {
        return "NH";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return c_2.m(this.keyData, this.keyParams).getEncoded();
        } catch (IOException e) {
            // An encoding failure returns null instead of throwing.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        // A null array hashes to 0. Otherwise hash starts at length + 1 and walks from the last
        // element, doing hash * 257 XOR the low byte. For example {1} gives (2 * 257) ^ 1 = 515.
        short[] values = Z9.a_2.f(this.keyData.b);
        int hash;
        if (values == null) {
            hash = 0;
        } else {
            int length = values.length;
            hash = length + 1;
            while (--length >= 0) {
                hash = (hash * 257) ^ (values[length] & 0xff);
            }
        }
        return hash;
    }
}
