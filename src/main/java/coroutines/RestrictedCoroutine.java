/*
 * Base for Kotlin continuations that may only run without a coroutine context. Construction
 * rejects a completion that carries any other context, and getContext always reports
 * EmptyCoroutineContext.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedCoroutine extends BaseContinuationImpl {
    public RestrictedCoroutine(Continuation<Object> continuation2) {
        super(continuation2);
        // A null completion is accepted, and the check compares by identity against the
        // EmptyCoroutineContext singleton.
        if (continuation2 != null && continuation2.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
