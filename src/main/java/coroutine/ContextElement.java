package coroutine;

import O6.h;

import Z6.p_2;

/**
 * Abstract implementation of context element which stores its [key].
 */
public abstract class ContextElement implements h.a_2 {

    public final h.b_2<?> key;

    /**
     * The key is fixed at construction. fold, getKey and plus are final, so subclasses cannot
     * change how elements combine.
     */
    public ContextElement(h.b_2<?> key) {
        this.key = key;
    }

    /**
     * A single element folds once: the result is operation(initial, this).
     */
    @Override
    public final <R> R fold(R initial, p_2<? super R, ? super h.a_2, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends h.a_2> E get(h.b_2<E> key) {
        return h.a_2.a_3.a(this, key);
    }

    @Override
    public final h.b_2<?> getKey() {
        return key;
    }

    @Override
    public h minusKey(h.b_2<?> key) {
        return h.a_2.a_3.b(this, key);
    }

    @Override
    public final h plus(h context) {
        return h.a_2.a_3.c(this, context);
    }
}
