/*
 * Supplies a random source chosen by a fixed mode value. It backs RandomUtils.threadLocalRandom,
 * which calls it once per thread.
 */
package support.random;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.function.Supplier;

import org.apache.commons.lang3.exception.UncheckedException;

public final class SecureRandomSupplier implements Supplier {
    // 0 supplies the shared default instance, any other value a strong SecureRandom
    public final int value;

    public SecureRandomSupplier() {
        // This is the only constructor, so every instance takes the strong SecureRandom branch of
        // get.
        this.value = 1;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.value) {
            case 0:
                return RandomUtils.defaultInstance;
            default:
                try {
                    return SecureRandom.getInstanceStrong();
                } catch (NoSuchAlgorithmException e) {
                    // Wrapped in an unchecked exception because Supplier.get cannot throw checked
                    // exceptions; it then surfaces from ThreadLocal.get in the calling thread.
                    throw new UncheckedException(e);
                }
        }
    }
}
