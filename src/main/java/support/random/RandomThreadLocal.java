/*
 * Gives each thread its own value, produced by calling the stored supplier once, on that thread's
 * first get.
 */
package support.random;

public final class RandomThreadLocal extends ThreadLocal {
    public final SecureRandomSupplier supplier;

    public RandomThreadLocal(SecureRandomSupplier secureRandomSupplier) {
        this.supplier = secureRandomSupplier;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return this.supplier.get();
    }
}
