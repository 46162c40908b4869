package coroutine;

import O6.h;

/**
 * Context element that intercepts continuations.
 */
public interface ContinuationInterceptor extends h.a_2 {

    /**
     * Intercepts coroutine continuation.
     */
    o7.e_2 interceptContinuation(Q6.c_2 continuation);

    /**
     * Releases the continuation.
     */
    void releaseInterceptedContinuation(Continuation2<?> continuation);

    /**
     * A key of [ContinuationInterceptor].
     */
    final class Key2 implements h.b_2<ContinuationInterceptor> {

        /**
         * This is the single shared key. Looking it up in a context h is typed to return a
         * ContinuationInterceptor.
         */
        public static final Key2 INSTANCE = new Key2();
    }
}
