/*
 * Base coroutine context element that keeps the key passed to its constructor and answers the
 * context operations as a context of one element. fold applies the operation once to this element.
 * get, minusKey and plus use the Element default implementations.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

/**
 * Abstract implementation of context element which stores its [key].
 */
public abstract class ContextElement implements CoroutineContext.Element {

    public final CoroutineContext.Key<?> key;

    public ContextElement(CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // With one element there is one step: a counting operation started at 0 returns 1.
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
