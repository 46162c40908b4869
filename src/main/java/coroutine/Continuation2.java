package coroutine;

import O6.h;

/**
 * Continuation that is resumed with a result through {@link #resumeWith}.
 */
public interface Continuation2<T> {

    /**
     * This is the context the continuation belongs to. resumeWith receives its outcome as an
     * untyped Object.
     */
    h getContext();

    void resumeWith(Object result);
}
