package coroutines;

import coroutine.Continuation2;
import coroutine.CoroutineContext;
import coroutine.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends AbstractCoroutine {
    public RestrictedCoroutine(Continuation2<Object> continuation2) {
        super(continuation2);
        if (continuation2 != null && continuation2.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        // A null continuation is accepted; any other must already carry the empty context, which
        // matches this fixed return.
        return EmptyCoroutineContext.INSTANCE;
    }
}
