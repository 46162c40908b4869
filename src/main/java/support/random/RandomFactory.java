/*
 * Supplies the calling thread's own Random from RandomUtils.threadLocalRandom, which creates it on
 * that thread's first request.
 */
package support.random;

import java.util.Random;
import java.util.function.Supplier;

public final class RandomFactory implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return (Random) RandomUtils.threadLocalRandom.get();
    }
}
