/*
 * Bundles a mode with input bytes and passes true to CipherParams.
 */
package crypto.params;

import org.bouncycastle.util.Arrays;
import crypto.CipherParams;

public final class EncryptionParams extends CipherParams
{
    public final byte[] data;

    public EncryptionParams(final CipherMode cipherMode, final byte[] data)
    {
        super(cipherMode, true);
        // Stores a copy, so later edits to the caller's array are not seen here.
        this.data = Arrays.clone(data);
    }
}
