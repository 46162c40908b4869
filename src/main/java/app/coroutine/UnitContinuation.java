package app.coroutine;

import K6.j_2;

import O6.e_2;

import Q6.g_2;

public final class UnitContinuation extends g_2 {
    public UnitContinuation( final e_2 continuation) {
        super(continuation);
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
