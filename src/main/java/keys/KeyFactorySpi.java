/*
 * Turns encoded key information into BcPrivateKey and BcPublicKey objects, and turns those keys
 * back into standard JCA key specs. The constructor hands a fixed set of six identifiers to the
 * superclass. generatePrivate and generatePublic store the key parameter decoded from the supplied
 * info and derive the algorithm name from it. engineGetKeySpec later reuses each key's getEncoded
 * bytes.
 */
package keys;

import Y7.p_2;

import Z9.j_2;

import f8.N_2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

import v9.f_2;
import v9.g_2;
import v9.h;

import app.component.ComponentHandler;

public final class KeyFactorySpi extends U9.a_2 {
    /**
     * Filled once by the static initialiser below, then passed to the superclass by every
     * instance's constructor.
     */
    public static final HashSet supportedOids;

    static {
        HashSet hashSet = new HashSet();
        supportedOids = hashSet;
        hashSet.add(W7.b_2.O0);
        hashSet.add(W7.b_2.P0);
        hashSet.add(W7.b_2.Q0);
        hashSet.add(T7.a_2.J1);
        hashSet.add(T7.a_2.K1);
        hashSet.add(T7.a_2.L1);
    }

    public KeyFactorySpi() {
        super(supportedOids);
    }

    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof BcPrivateKey) {
            // This matches only when the requested class is PKCS8EncodedKeySpec or a subclass of
            // it. Any other class, even a supertype such as KeySpec, reaches the
            // unknown-specification exception below.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof BcPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        throw new InvalidKeySpecException(ComponentHandler.joinWithClass(cls, "Unknown key specification: ", "."));
    }

    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // No conversion takes place: a key of either own type is returned as the same instance.
        if ((key instanceof BcPrivateKey) || (key instanceof BcPublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }

    public final PrivateKey generatePrivate(p_2 privateKeyInfo) throws IOException {
        BcPrivateKey bcPrivateKey = new BcPrivateKey();
        bcPrivateKey.encodingParams = privateKeyInfo.d;
        // The decoded parameter is cast, so info that yields another parameter type fails with
        // ClassCastException. The algorithm name on the next line is then read from this
        // parameter.
        bcPrivateKey.keyParameter = (g_2) F9.a_2.a(privateKeyInfo);
        bcPrivateKey.algorithm = j_2.g(((f_2) bcPrivateKey.keyParameter.b).a);
        return bcPrivateKey;
    }

    public final PublicKey generatePublic(N_2 subjectPublicKeyInfo) throws IOException {
        BcPublicKey bcPublicKey = new BcPublicKey();
        bcPublicKey.publicKeyParameter = (h) F9.b_2.a(subjectPublicKeyInfo);
        bcPublicKey.algorithm = j_2.g(((f_2) bcPublicKey.publicKeyParameter.b).a);
        return bcPublicKey;
    }
}
