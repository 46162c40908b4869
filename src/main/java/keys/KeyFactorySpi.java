package keys;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import org.bouncycastle.util.Strings;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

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

import org.bouncycastle.pqc.crypto.mlkem.MLKEMParameters;
import org.bouncycastle.pqc.crypto.mlkem.MLKEMPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.mlkem.MLKEMPublicKeyParameters;



public final class KeyFactorySpi extends org.bouncycastle.pqc.jcajce.provider.util.BaseKeyFactorySpi {
    /**
     * Algorithm identifiers this factory accepts, handed to the superclass constructor.
     */
    public static final HashSet supportedOids;

    static {
        // Filled once during class initialisation and not changed afterwards by this class.
        HashSet hashSet = new HashSet();
        supportedOids = hashSet;
        hashSet.add(org.bouncycastle.asn1.nist.NISTObjectIdentifiers.id_alg_ml_kem_512);
        hashSet.add(org.bouncycastle.asn1.nist.NISTObjectIdentifiers.id_alg_ml_kem_768);
        hashSet.add(org.bouncycastle.asn1.nist.NISTObjectIdentifiers.id_alg_ml_kem_1024);
        hashSet.add(org.bouncycastle.asn1.bc.BCObjectIdentifiers.kyber512_aes);
        hashSet.add(org.bouncycastle.asn1.bc.BCObjectIdentifiers.kyber768_aes);
        hashSet.add(org.bouncycastle.asn1.bc.BCObjectIdentifiers.kyber1024_aes);
    }

    public KeyFactorySpi() {
        super(supportedOids);
    }

    /**
     * Private keys export only as PKCS#8 and public keys only as X.509; the requested class may be
     * that spec type or a subclass.
     */
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof BcPrivateKey) {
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
        // Reached when a known key type asks for a spec class its format cannot provide.
        throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
    }

    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Only this factory's own key classes pass through unchanged; keys from other providers
        // are rejected, not converted.
        if ((key instanceof BcPrivateKey) || (key instanceof BcPublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }

    public final PrivateKey generatePrivate(PrivateKeyInfo privateKeyInfo) throws IOException {
        BcPrivateKey bcPrivateKey = new BcPrivateKey();
        // Keeps the key's algorithm parameters so getEncoded can rebuild the encoding from them.
        bcPrivateKey.encodingParams = privateKeyInfo.getAttributes();
        bcPrivateKey.keyParameter = (MLKEMPrivateKeyParameters) org.bouncycastle.pqc.crypto.util.PrivateKeyFactory.createKey(privateKeyInfo);
        // Set after keyParameter because the algorithm name is read from the parsed key's
        // parameters.
        bcPrivateKey.algorithm = Strings.toUpperCase(((MLKEMParameters) bcPrivateKey.keyParameter.getParameters()).getName());
        return bcPrivateKey;
    }

    public final PublicKey generatePublic(SubjectPublicKeyInfo subjectPublicKeyInfo) throws IOException {
        BcPublicKey bcPublicKey = new BcPublicKey();
        // No bytes are stored here; BcPublicKey encodes from this parameter on its first
        // getEncoded call.
        bcPublicKey.publicKeyParameter = (MLKEMPublicKeyParameters) org.bouncycastle.pqc.crypto.util.PublicKeyFactory.createKey(subjectPublicKeyInfo);
        bcPublicKey.algorithm = Strings.toUpperCase(((MLKEMParameters) bcPublicKey.publicKeyParameter.getParameters()).getName());
        return bcPublicKey;
    }
}
