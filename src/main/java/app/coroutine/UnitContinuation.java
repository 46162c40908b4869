/*
 * Restricted Kotlin continuation with no context of its own. Its resume step rethrows a failed
 * Result and otherwise hands the value back unchanged.
 */
package app.coroutine;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class UnitContinuation extends RestrictedContinuationImpl {
    public UnitContinuation( final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend( Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
