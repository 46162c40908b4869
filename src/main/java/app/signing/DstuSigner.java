package app.signing;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.DSAExt;

import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

/**
 * DSTU 4145 signer; init must run first, since every other method reads params.
 */
public final class DstuSigner implements DSAExt {
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public ECKeyParameters params;
    public SecureRandom random;

    @Override
    public final BigInteger[] generateSignature(byte[] message) {
        ECDomainParameters domain = this.params.getParameters();
        org.bouncycastle.math.ec.ECCurve field = domain.getCurve();
        byte[] arr = org.bouncycastle.util.Arrays.reverse(message);
        BigInteger reduced = new BigInteger(1, arr);
        int fieldSize = field.getFieldSize();
        // Keeps only the low field-size bits; e.g. a 300-bit hash on a 257-bit field keeps its
        // lowest 257 bits.
        if (reduced.bitLength() > fieldSize) {
            reduced = reduced.mod(ONE.shiftLeft(fieldSize));
        }
        org.bouncycastle.math.ec.ECFieldElement elementE = field.fromBigInteger(reduced);
        // verifySignature repeats this exact substitution, so signer and verifier derive the same
        // element.
        if (elementE.isZero()) {
            elementE = field.fromBigInteger(ONE);
        }
        BigInteger d = ((ECPrivateKeyParameters) this.params).getD();
        org.bouncycastle.math.ec.ECMultiplier multiplier = new org.bouncycastle.math.ec.FixedPointCombMultiplier();
        // Each pass draws a fresh k and repeats until both r and s are nonzero.
        while (true) {
            SecureRandom rand = this.random;
            BigInteger k = org.bouncycastle.util.BigIntegers.createRandomBigInteger(domain.getN().bitLength() - 1, rand);
            org.bouncycastle.math.ec.ECPoint generated = multiplier.multiply(domain.getG(), k).normalize();
            generated.getAffineXCoord();
            org.bouncycastle.math.ec.ECFieldElement valueX = generated.getAffineXCoord();
            if (!valueX.isZero()) {
                BigInteger r = elementE.multiply(valueX).toBigInteger();
                int bitLen = domain.getN().bitLength() - 1;
                // Truncating below 2^(bitLength(n)-1) keeps r strictly less than n;
                // verifySignature truncates the same way.
                if (r.bitLength() > bitLen) {
                    r = r.mod(ONE.shiftLeft(bitLen));
                }
                if (r.signum() != 0) {
                    BigInteger s = r.multiply(d).add(k).mod(domain.getN());
                    if (s.signum() != 0) {
                        return new BigInteger[]{r, s};
                    }
                }
            }
        }
    }

    @Override
    public final boolean verifySignature(byte[] message, BigInteger r, BigInteger s) {
        // Only r and s in [1, n-1] can verify; anything else is rejected before point arithmetic.
        if (r.signum() <= 0) {
            return false;
        }
        if (s.signum() <= 0) {
            return false;
        }
        ECDomainParameters domain = this.params.getParameters();
        if (r.compareTo(domain.getN()) >= 0) {
            return false;
        }
        if (s.compareTo(domain.getN()) >= 0) {
            return false;
        }
        byte[] arr = org.bouncycastle.util.Arrays.reverse(message);
        BigInteger hashVal = new BigInteger(1, arr);
        org.bouncycastle.math.ec.ECCurve curve = domain.getCurve();
        int cLen = curve.getFieldSize();
        if (hashVal.bitLength() > cLen) {
            hashVal = hashVal.mod(ONE.shiftLeft(cLen));
        }
        org.bouncycastle.math.ec.ECFieldElement elementE = curve.fromBigInteger(hashVal);
        if (elementE.isZero()) {
            elementE = curve.fromBigInteger(ONE);
        }
        org.bouncycastle.math.ec.ECPoint yQ = ((ECPublicKeyParameters) this.params).getQ();
        org.bouncycastle.math.ec.ECPoint pointR = org.bouncycastle.math.ec.ECAlgorithms.sumOfTwoMultiplies(domain.getG(), s, yQ, r).normalize();
        if (pointR.isInfinity()) {
            return false;
        }
        pointR.getAffineXCoord();
        BigInteger rTilde = elementE.multiply(pointR.getAffineXCoord()).toBigInteger();
        int bitLen = domain.getN().bitLength() - 1;
        if (rTilde.bitLength() > bitLen) {
            rTilde = rTilde.mod(ONE.shiftLeft(bitLen));
        }
        int cmp = rTilde.compareTo(r);
        return cmp == 0;
    }

    @Override
    public final BigInteger getOrder() {
        ECDomainParameters domain = this.params.getParameters();
        return domain.getN();
    }

    @Override
    public final void init(boolean forSign, CipherParameters cipherParams) {
        if (forSign) {
            // A ParametersWithRandom wrapper brings its own SecureRandom; otherwise the registrar default is used.
            if (cipherParams instanceof ParametersWithRandom) {
                ParametersWithRandom withRandom = (ParametersWithRandom) cipherParams;
                this.random = withRandom.getRandom();
                cipherParams = withRandom.getParameters();
            } else {
                this.random = CryptoServicesRegistrar.getSecureRandom();
            }
            this.params = (ECPrivateKeyParameters) cipherParams;
        } else {
            this.params = (ECPublicKeyParameters) cipherParams;
        }
        // Runs after params is assigned because the constraint check is built from it.
        CryptoServicesRegistrar.checkConstraints(new org.bouncycastle.crypto.constraints.DefaultServiceProperties("DSTU4145", org.bouncycastle.crypto.constraints.ConstraintUtils.bitsOfSecurityFor(this.params.getParameters().getCurve()), this.params, forSign ? org.bouncycastle.crypto.CryptoServicePurpose.SIGNING : org.bouncycastle.crypto.CryptoServicePurpose.VERIFYING));
    }
}
