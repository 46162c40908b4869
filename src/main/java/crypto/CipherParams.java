package crypto;

import crypto.params.CipherMode;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Key parameters tied to one CipherMode; EncryptionParams and DecryptionParams pass the direction.
 */
public class CipherParams extends AsymmetricKeyParameter
{
    public final CipherMode cipherMode;

    public CipherParams(CipherMode cipherMode, boolean isPrivate)
    {
        super(isPrivate);
        this.cipherMode = cipherMode;
    }
}
