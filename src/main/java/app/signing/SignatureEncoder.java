/*
 * Contract for encoding a signature with its key, and for signing a hash.
 */
package app.signing;

import java.io.IOException;
import java.math.BigInteger;

public interface SignatureEncoder {
    byte[] encodeKey(BigInteger k, BigInteger r, BigInteger s) throws IOException;
    BigInteger[] signHash(BigInteger key, byte[] hash) throws IOException;
};
