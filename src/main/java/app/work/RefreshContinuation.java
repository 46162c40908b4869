/*
 * Holds the suspended state of a refresh call so that it can resume. invokeSuspend records the
 * value it is resumed with, flags label, and passes trackerRef and itself back into the call it
 * belongs to.
 */
package app.work;

import coroutines.InterceptedContinuation;

@coroutines.SuspendMetadata(c = "androidx.room.RoomTrackingLiveData", f = "RoomTrackingLiveData.android.kt", l = {82}, m = "refresh")
public final class RefreshContinuation extends InterceptedContinuation {
    public Object result;
    public androidx.room.h tracker;
    public int savedFlag;
    public int label;
    public final androidx.room.h<Object> trackerRef;

    public RefreshContinuation(androidx.room.h liveData, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.trackerRef = liveData;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit leaves the lower 31 bits of label unchanged, for example 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return androidx.room.h.l(this.trackerRef, this);
    }
}
