/*
 * A supplier that creates a new default SecureRandom on every get, with nothing shared between
 * calls.
 */
package support.random;

import java.security.SecureRandom;
import java.util.function.Supplier;

public final class SecureRandomFactory implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return new SecureRandom();
    }
}
