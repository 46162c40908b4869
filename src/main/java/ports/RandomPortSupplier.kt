package ports

import app.random.RandomDefaults

object RandomPortSupplier : () -> Int {
    // Random value in the range [65536, Int.MAX_VALUE]
    override operator fun invoke(): Int {
        // The bound 2147418112 equals Int.MAX_VALUE - 65535, so adding 65536 never overflows.
        return RandomDefaults.defaultSource.getRandom().nextInt(2147418112) + 65536
    }
}
