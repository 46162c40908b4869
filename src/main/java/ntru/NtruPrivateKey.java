package ntru;

import asn1.AlgorithmIdentifier;

import helpers.CoroutinesRoom;

import arrays.ArrayUtil;

import params.NtruParameters;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class NtruPrivateKey implements PrivateKey, Key {
    public transient AlgorithmIdentifier algorithmIdentifier;
    public transient NtruParameters ntruParameters;

    @Override // java.security.PrivateKey, java.security.Key
    public final String getAlgorithm() {
        return "NTRU";
    }

    @Override // java.security.PrivateKey, java.security.Key
    public final byte[] getEncoded() {
        // An encoding failure returns null instead of throwing, so callers of getEncoded must
        // handle null.
        try {
            return CoroutinesRoom.createPrivateKeyInfo(this.ntruParameters, this.algorithmIdentifier).getEncoded();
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
        // Only the normalized key bytes decide equality; algorithmIdentifier is ignored, and both
        // keys need ntruParameters set.
        return Arrays.equals(ArrayUtil.normalize(this.ntruParameters.keyBytes), ArrayUtil.normalize(ntruPrivateKey.ntruParameters.keyBytes));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // This uses the same normalized bytes as equals, so equal keys always get equal hash
        // codes.
        return ArrayUtil.hashOf(ArrayUtil.normalize(this.ntruParameters.keyBytes));
    }
}
