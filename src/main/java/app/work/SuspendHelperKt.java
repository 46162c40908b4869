/*
 * Runs one SQL statement on a pooled connection by preparing it and stepping it once. It returns
 * the suspension marker unchanged when the call suspends, and Unit once the call has completed.
 */
package app.work;

import androidx.room.PooledConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class SuspendHelperKt {
    public static final Object subscribe(PooledConnection runner, String statement, Continuation interceptedContinuation) {
        // The boolean from step is discarded, because only completion matters here.
        Object object = runner.usePrepared(statement, (SQLiteStatement it) -> it.step(), interceptedContinuation);
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
