/*
 * Defines twelve stateless mode tokens usable as Bouncy Castle CipherParameters. The class has no
 * fields and does not override equals, so modes are told apart only by reference identity.
 */
package crypto.params;

import org.bouncycastle.crypto.CipherParameters;

public final class CipherMode implements CipherParameters
{
    public static final CipherMode firstMode;

    public static final CipherMode secondMode;

    public static final CipherMode thirdMode;

    public static final CipherMode fourthMode;

    public static final CipherMode fifthMode;

    public static final CipherMode sixthMode;

    public static final CipherMode seventhMode;

    public static final CipherMode eighthMode;

    public static final CipherMode ninthMode;

    public static final CipherMode tenthMode;

    public static final CipherMode eleventhMode;

    public static final CipherMode twelfthMode;

    /**
     * Each field gets its own new instance, so no two modes compare equal. This block runs once,
     * when the class is initialized.
     */
    static
    {
        firstMode = new CipherMode();
        secondMode = new CipherMode();
        thirdMode = new CipherMode();
        fourthMode = new CipherMode();
        fifthMode = new CipherMode();
        sixthMode = new CipherMode();
        seventhMode = new CipherMode();
        eighthMode = new CipherMode();
        ninthMode = new CipherMode();
        tenthMode = new CipherMode();
        eleventhMode = new CipherMode();
        twelfthMode = new CipherMode();
    }
}
