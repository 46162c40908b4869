/*
 * Abstract CallbackInterface receiver whose stub is attached with a null descriptor.
 */
package collection;

public abstract class InterfaceStubBase extends InterfaceStub implements CallbackInterface {
    public static final int VERSION = 0;

    protected InterfaceStubBase() {
        super((String) null);
    }
}
