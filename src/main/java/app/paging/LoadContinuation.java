package app.paging;

import androidx.room.paging.LimitOffsetPagingSource;
import coroutines.DebugMetadata;
import coroutines.InterceptedContinuation;

@DebugMetadata(c = "androidx.room.paging.CommonLimitOffsetImpl", f = "LimitOffsetPagingSource.kt", l = {100, 102}, m = "load")
public final class LoadContinuation extends InterceptedContinuation {
    public int label;
    public Object result;
    public final LimitOffsetSource<Object> impl;

    public LoadContinuation(LimitOffsetSource impl, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.impl.load(null, this);
    }
}
