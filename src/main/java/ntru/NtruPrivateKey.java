/*
 * Exposes NTRU private key parameters as a java.security PrivateKey. The key is encoded as PKCS#8
 * through Bouncy Castle's PrivateKeyInfoFactory, together with the stored attribute set. Both
 * fields are transient and are not set by this class, so they must be assigned before getEncoded,
 * equals or hashCode is called.
 */
package ntru;

import org.bouncycastle.asn1.ASN1Set;

import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

import org.bouncycastle.util.Arrays;

import org.bouncycastle.pqc.crypto.ntru.NTRUPrivateKeyParameters;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

public final class NtruPrivateKey implements PrivateKey, Key {
    /**
     * Passed to the PKCS#8 encoder as the attributes argument.
     */
    public transient ASN1Set algorithmIdentifier;
    public transient NTRUPrivateKeyParameters ntruParameters;

    @Override // java.security.PrivateKey, java.security.Key
    public final String getAlgorithm() {
        return "NTRU";
    }

    @Override // java.security.PrivateKey, java.security.Key
    public final byte[] getEncoded() {
        try {
            // An encoding failure returns null instead of throwing, so callers must check for a
            // null result.
            return PrivateKeyInfoFactory.createPrivateKeyInfo(this.ntruParameters, this.algorithmIdentifier).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.PrivateKey, java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NtruPrivateKey)) {
            return false;
        }
        NtruPrivateKey ntruPrivateKey = (NtruPrivateKey) obj;
        // Keys are compared by their encoded parameter bytes. Two instances with the same key
        // material are therefore equal even if their attribute sets differ.
        return Arrays.areEqual(Arrays.clone(this.ntruParameters.getEncoded()), Arrays.clone(ntruPrivateKey.ntruParameters.getEncoded()));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same encoded bytes that equals compares, which keeps hashCode consistent with
        // equals.
        return Arrays.hashCode(Arrays.clone(this.ntruParameters.getEncoded()));
    }
}
