/*
 * Wraps a Provider so that its value is created once and then cached. get uses double-checked
 * locking on the volatile instance field, and UNINITIALIZED marks that no value exists yet.
 */
package collection;

public final class ScopedProvider implements Factory {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider factory;
    public volatile Object instance;

    public static ScopedProvider of(Provider provider) {
        // Wrapping is idempotent: an existing ScopedProvider is returned as is instead of being
        // wrapped again.
        if ((Object) provider instanceof ScopedProvider) {
            return (ScopedProvider) (Object) provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.factory = provider;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.factory.get();
                    Object obj = this.instance;
                    // factory.get may re-enter this get through a cycle and store a value first;
                    // that value is accepted only if it is the same object.
                    if (obj == UNINITIALIZED || obj == result) {
                        this.instance = result;
                        this.factory = null;
                    } else {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + result + ". This is likely due to a circular dependency.");
                    }
                }
            }
        }
        return result;
    }
}
