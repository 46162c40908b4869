/*
 * Contract for a source of per-signature nonces, set up either from randomness or
 * deterministically.
 */
package app.signing;

import java.math.BigInteger;
import java.security.SecureRandom;

public interface NonceSource {
    boolean needsRandomness();

    BigInteger nextNonce();

    void initDeterministic(BigInteger order, BigInteger secret, byte[] hash);

    void initRandom(BigInteger order, SecureRandom rnd);
};
