/*
 * Continuation object for the suspending load of CommonLimitOffsetImpl. Resuming it stores the
 * result and calls load again with this same object, so load can continue from its saved label.
 */
package app.paging;

import androidx.room.paging.CommonLimitOffsetImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "androidx.room.paging.CommonLimitOffsetImpl", f = "LimitOffsetPagingSource.kt", l = {100, 102}, m = "load")
public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CommonLimitOffsetImpl<Object> impl;

    public LoadContinuation(CommonLimitOffsetImpl impl, ContinuationImpl interceptedContinuation) {
        super(interceptedContinuation);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as being resumed, which is the flag
        // Kotlin's suspend state machines check.
        this.label |= Integer.MIN_VALUE;
        return this.impl.load(null, this);
    }
}
