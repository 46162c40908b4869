package coroutine;

import kotlin.coroutines.CoroutineContext;

/**
 * Continuation that is resumed with a result through {@link #resumeWith}.
 */
public interface Continuation2<T> {

    /**
     * This is the context the continuation belongs to. resumeWith receives its outcome as an
     * untyped Object.
     */
    CoroutineContext getContext();

    void resumeWith(Object result);
}
