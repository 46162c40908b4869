/*
 * Wraps a Random supplier and holds two shared sources. defaultInstance has a supplier that makes
 * a new SecureRandom per call, and threadLocalRandom keeps one strong SecureRandom per thread.
 */
package support.random;

import java.util.Random;
import java.util.function.Supplier;

public final class RandomUtils {
    public static final RandomUtils defaultInstance = new RandomUtils(new SecureRandomFactory());
    public static final RandomThreadLocal threadLocalRandom = new RandomThreadLocal(new SecureRandomSupplier());
    public final Supplier<Random> supplier;

    public RandomUtils(Supplier<Random> supplier) {
        this.supplier = supplier;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Calls the supplier, so for defaultInstance every toString creates a fresh SecureRandom.
        return "RandomUtils [random=" + ((Random) this.supplier.get()) + "]";
    }
}
