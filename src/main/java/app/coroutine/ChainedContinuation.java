package app.coroutine;

import K6.j_2;

import O6.e_2;
import O6.h;

import Q6.c_2;

public final class ChainedContinuation extends c_2 {
    public ChainedContinuation( final e_2 continuation, final h context) {
        super(continuation, context);
    }

    /**
     * Passes the result to j_2.b, then returns it unchanged.
     */
    @Override
    public final Object invokeSuspend( Object obj) {
        j_2.b(obj);
        return obj;
    }
}
