/*
 * Bundles a mode with input bytes and passes false to CipherParams.
 */
package crypto.params;

import org.bouncycastle.util.Arrays;
import crypto.CipherParams;

public final class DecryptionParams extends CipherParams
{
    public final byte[] data;

    public DecryptionParams(final CipherMode cipherMode, final byte[] data)
    {
        super(cipherMode, false);
        // Stores a copy, so later edits to the caller's array are not seen here.
        this.data = Arrays.clone(data);
    }
}
