/*
 * Continuation used by LimitOffsetSource.nonInitialLoad. Resuming it records the result, sets the
 * top bit of label and re-enters nonInitialLoad with null, 0 and this object.
 */
package app.paging;

import app.pages.PagingParams;

import coroutines.DebugMetadata;
import coroutines.InterceptedContinuation;

@DebugMetadata(c = "androidx.room.paging.CommonLimitOffsetImpl", f = "LimitOffsetPagingSource.kt", l = {139, 147}, m = "nonInitialLoad")
public final class NonInitialLoadContinuation extends InterceptedContinuation {
    // owner and loadOutcome are never written in this class; only result and label change when it
    // resumes.
    public LimitOffsetSource owner;
    public PagingParams.LoadOutcome loadOutcome;
    public Object result;
    public int label;
    public final LimitOffsetSource<Object> impl;

    public NonInitialLoadContinuation(LimitOffsetSource impl, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        PagingParams.LoadOutcome.Page<Object, Object> page = LimitOffsetSource.DEFAULT_PAGE;
        return this.impl.nonInitialLoad(null, 0, this);
    }
}
