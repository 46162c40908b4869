/*
 * Coroutine lambda that takes one error value and logs it under the tag "SessionConfigFetcher".
 * invoke builds a fresh instance through create, which stores the value in errorMessage, and then
 * runs invokeSuspend with Unit. invokeSuspend first rethrows a failed result, then writes the
 * error log and returns Unit without suspending.
 */
package app.settings;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class FetchErrorLogger extends SuspendLambda implements Function2
{
    // Set only by create. It is joined by string concatenation, so a null value logs as "null".
    public java.lang.Object errorMessage;

    public FetchErrorLogger(int arity, Continuation completion)
    {
        super(arity, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object value, java.lang.Object completion)
    {
        return ((FetchErrorLogger) (java.lang.Object) this.create((java.lang.String) value, (Continuation<? super Unit>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchErrorLogger $completion = new FetchErrorLogger(2, completion);
        $completion.errorMessage = (java.lang.Object) value;
        return (Continuation<Unit>) (Continuation) $completion;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object $message = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + errorMessage);
        return Unit.INSTANCE;
    }
}
