package coroutine;

import kotlin.coroutines.CoroutineContext;

/**
 * Context element that intercepts continuations.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {

    /**
     * Intercepts coroutine continuation.
     */
    kotlinx.coroutines.internal.DispatchedContinuation interceptContinuation(kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    /**
     * Releases the continuation.
     */
    void releaseInterceptedContinuation(Continuation2<?> continuation);

    /**
     * A key of [ContinuationInterceptor].
     */
    final class Key2 implements CoroutineContext.Key<ContinuationInterceptor> {

        /**
         * This is the single shared key. Looking it up in a context h is typed to return a
         * ContinuationInterceptor.
         */
        public static final Key2 INSTANCE = new Key2();
    }
}
