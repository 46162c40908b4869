/*
 * Kotlin coroutine continuation tied to a given context. Its resume step rethrows the exception
 * held in a failed Result through throwOnFailure, and otherwise returns the resumed value
 * unchanged.
 */
package app.coroutine;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    public ChainedContinuation( final Continuation continuation, final CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend( Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
