package app.work;

import coroutines.InterceptedContinuation;
import kotlin.Unit;

public final class SuspendHelperKt {
    public static final Object subscribe(StatementRunner runner, String statement, InterceptedContinuation interceptedContinuation) {
        Object object = runner.runStatement(statement, new StatementBlock(), interceptedContinuation);
        // The suspended marker is passed through, and any finished result is replaced by Unit.
        if (object == suspension.SuspendState.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
