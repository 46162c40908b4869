package crypto.params;

import util.ArrayUtil;
import crypto.CipherParams;

public final class EncryptionParams extends CipherParams
{
    public final byte[] data;

    public EncryptionParams(final CipherMode cipherMode, final byte[] data)
    {
        // The true flag marks the encryption direction; DecryptionParams passes false instead.
        super(cipherMode, true);
        this.data = ArrayUtil.clone(data);
    }
}
