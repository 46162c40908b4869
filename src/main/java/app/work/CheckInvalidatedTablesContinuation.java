/*
 * Carries the suspended state of a checkInvalidatedTables call on one tracker so that the call can
 * resume. invokeSuspend stores the value it is resumed with, flags label, and then calls back into
 * the static function with the tracker and this continuation.
 */
package app.work;

import coroutines.InterceptedContinuation;

@coroutines.SuspendMetadata(c = "androidx.room.TriggerBasedInvalidationTracker", f = "InvalidationTracker.kt", l = {442, 450}, m = "checkInvalidatedTables")
public final class CheckInvalidatedTablesContinuation extends InterceptedContinuation {
    public int label;
    public Object result;
    public final TriggerBasedInvalidationTracker tracker;
    public Object tables;

    public CheckInvalidatedTablesContinuation(TriggerBasedInvalidationTracker tracker, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower 31 bits of label unchanged; for example, label 1
        // becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return TriggerBasedInvalidationTracker.checkInvalidatedTables(this.tracker, null, this);
    }
}
