/*
 * Signs and verifies (r, s) signature pairs over an elliptic-curve domain through Bouncy Castle's
 * DSAExt interface. init must run first: it stores signing or verifying parameters in params, and
 * for signing it also sets the random source. Both generateSignature and verifySignature turn the
 * message bytes into a field element in the same way. Each then derives r from a point's b
 * coordinate, so a verifier recomputes the r that the signer produced. getOrder returns domain.d,
 * which bounds r and s.
 */
package app.signing;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.DSAExt;

import w8.b0;
import w8.t_2;
import w8.w_2;
import w8.y_2;
import w8.z_2;

public final class DstuSigner implements DSAExt {
    /**
     * Used to build powers of two through shiftLeft, and as the fallback value when a field
     * element must be replaced.
     */
    public static final BigInteger ONE = BigInteger.valueOf(1);
    /**
     * Set by init, which decides its subtype: y_2 when signing, z_2 when verifying.
     */
    public w_2 params;
    public SecureRandom random;

    @Override
    public final BigInteger[] generateSignature(byte[] message) {
        t_2 domain = this.params.b;
        c9.d_2 field = domain.a;
        byte[] arr = Z9.a_2.u(message);
        BigInteger reduced = new BigInteger(1, arr);
        int fieldSize = field.l();
        // Keeps only the low fieldSize bits, as value mod 2^fieldSize; with fieldSize 163, a
        // 170-bit value loses its top 7 bits.
        if (reduced.bitLength() > fieldSize) {
            reduced = reduced.mod(ONE.shiftLeft(fieldSize));
        }
        c9.f_2 elementE = field.j(reduced);
        // When i() reports true for the element, the element built from 1 is used instead.
        if (elementE.i()) {
            elementE = field.j(ONE);
        }
        BigInteger d = ((y_2) this.params).c;
        A0.e_2 multiplier = new c9.h(0);
        // Retries with a fresh k until both r and s are nonzero, so each call returns only a pair
        // with nonzero parts.
        while (true) {
            SecureRandom rand = this.random;
            BigInteger k = Z9.b_2.d(domain.d.bitLength() - 1, rand);
            c9.g_2 generated = multiplier.q0(domain.c, k).p();
            // b() runs before field b is read, and verifySignature keeps the same order.
            generated.b();
            c9.f_2 valueX = generated.b;
            if (!valueX.i()) {
                BigInteger r = elementE.j(valueX).t();
                // r is cut to one bit fewer than the order's length, so it always stays below
                // domain.d.
                int bitLen = domain.d.bitLength() - 1;
                if (r.bitLength() > bitLen) {
                    r = r.mod(ONE.shiftLeft(bitLen));
                }
                if (r.signum() != 0) {
                    // s = (r·d + k) mod domain.d.
                    BigInteger s = r.multiply(d).add(k).mod(domain.d);
                    if (s.signum() != 0) {
                        return new BigInteger[]{r, s};
                    }
                }
            }
        }
    }

    @Override
    public final boolean verifySignature(BigInteger r, BigInteger s, byte[] message) {
        // Any r or s outside 1 to domain.d − 1 fails at once, before any curve work is done.
        if (r.signum() <= 0) {
            return false;
        }
        if (s.signum() <= 0) {
            return false;
        }
        t_2 domain = this.params.b;
        if (r.compareTo(domain.d) >= 0) {
            return false;
        }
        if (s.compareTo(domain.d) >= 0) {
            return false;
        }
        byte[] arr = Z9.a_2.u(message);
        BigInteger hashVal = new BigInteger(1, arr);
        c9.d_2 curve = domain.a;
        int cLen = curve.l();
        if (hashVal.bitLength() > cLen) {
            hashVal = hashVal.mod(ONE.shiftLeft(cLen));
        }
        c9.f_2 elementE = curve.j(hashVal);
        if (elementE.i()) {
            elementE = curve.j(ONE);
        }
        c9.g_2 yQ = ((z_2) this.params).c;
        c9.g_2 pointR = c9.a_2.f(domain.c, s, yQ, r).p();
        // A point for which l() reports true cannot give an r, so the signature is rejected.
        if (pointR.l()) {
            return false;
        }
        pointR.b();
        BigInteger rTilde = elementE.j(pointR.b).t();
        int bitLen = domain.d.bitLength() - 1;
        if (rTilde.bitLength() > bitLen) {
            rTilde = rTilde.mod(ONE.shiftLeft(bitLen));
        }
        // The signature is valid only when the recomputed value equals r exactly.
        int cmp = rTilde.compareTo(r);
        return cmp == 0;
    }

    @Override
    public final BigInteger getOrder() {
        t_2 domain = this.params.b;
        return domain.d;
    }

    @Override
    public final void init(boolean forSign, CipherParameters cipherParams) {
        if (forSign) {
            // A b0 wrapper carries its own random source and the real parameters; without one, the
            // registrar's default SecureRandom is used.
            if (cipherParams instanceof b0) {
                b0 withRandom = (b0) cipherParams;
                this.random = withRandom.a;
                cipherParams = withRandom.b;
            } else {
                this.random = CryptoServicesRegistrar.getSecureRandom();
            }
            this.params = (y_2) cipherParams;
        } else {
            this.params = (z_2) cipherParams;
        }
        // Registers the key use under the name "DSTU4145" with the registrar's constraint check.
        CryptoServicesRegistrar.checkConstraints(h2.b_2.G("DSTU4145", this.params, forSign));
    }
}
