/*
 * Implements the MGF1 mask generation function: generateBytes fills the output by hashing the seed
 * followed by a 4-byte counter and joining the digests. generateBytes casts digest to Digest and
 * seed to byte[], so the Digest constructor and a prior init with MGFParameters set up what it
 * reads.
 */
package app.markdown.parser;

import java.io.Serializable;
import java.util.ArrayList;

import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.DerivationParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.OutputLengthException;

import org.bouncycastle.crypto.params.MGFParameters;

public final class Mgf1Generator implements DerivationFunction {

    public final int digestSize;
    public Serializable seed;
    public final Object digest;

    public Mgf1Generator(int digestSize, String seed, ArrayList digest) {
        this.digestSize = digestSize;
        this.seed = seed;
        this.digest = digest;
    }

    public Mgf1Generator(Digest nDigest) {
        this.digest = nDigest;
        this.digestSize = nDigest.getDigestSize();
    }

    public Mgf1Generator(ArrayList digest, int digestSize, int[] seed) {
        this.digest = digest;
        this.digestSize = digestSize;
        this.seed = seed;
    }

    /**
     * Writes counter big-endian into buf[0..3], so 258 becomes the bytes 0, 0, 1, 2.
     */
    public static void writeCounter(byte[] buf, int counter) {
        buf[0] = (byte) (counter >>> 24);
        buf[1] = (byte) (counter >>> 16);
        buf[2] = (byte) (counter >>> 8);
        buf[3] = (byte) counter;
    }

    @Override
    public int generateBytes(byte[] out, int outOff, int length) {
        // Rejects the call when out has fewer than length bytes after outOff.
        if (out.length - length < outOff) {
            throw new OutputLengthException("output buffer too small");
        }
        int hashLen = this.digestSize;
        byte[] Cinkey = new byte[this.digestSize];
        byte[] C = new byte[4];
        Digest digest = (Digest) this.digest;
        digest.reset();
        int i = 0;
        // Full digests come first, then one partial digest: with a 20-byte digest and length 50,
        // the loop writes counters 0 and 1 (40 bytes) and the tail uses counter 2 for the last 10.
        // With length 20 the loop is skipped and counter 0 fills all 20 bytes.
        if (length > hashLen) {
            do {
                writeCounter(C, i);
                byte[] seedBytes = (byte[]) this.seed;
                digest.update(seedBytes, 0, seedBytes.length);
                digest.update(C, 0, C.length);
                digest.doFinal(Cinkey, 0);
                System.arraycopy(Cinkey, 0, out, outOff + hashLen * i, hashLen);
                i++;
            } while (i < length / hashLen);
        }
        if (hashLen * i < length) {
            writeCounter(C, i);
            byte[] seedBytes = (byte[]) this.seed;
            digest.update(seedBytes, 0, seedBytes.length);
            digest.update(C, 0, C.length);
            digest.doFinal(Cinkey, 0);
            System.arraycopy(Cinkey, 0, out, outOff + hashLen * i, length - (hashLen * i));
        }
        return length;
    }

    @Override
    public void init(DerivationParameters param) {
        // Only MGFParameters are accepted; their seed replaces any earlier one.
        if (param instanceof MGFParameters) {
            this.seed = ((MGFParameters) param).getSeed();
            return;
        }
        throw new IllegalArgumentException("MGF parameters required for MGF1Generator");
    }
}
