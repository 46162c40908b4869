/*
 * Defines a coroutine context element that carries no data and is identified by the one shared
 * KEY. get, minusKey and plus defer to the standard element behaviour, so it can be looked up,
 * removed or combined like any other element. fold calls the operation once, with the initial
 * value and this element.
 */
package app.work;

import kotlin.coroutines.CoroutineContext;

public final class EmptyContextElement implements CoroutineContext.Element {
    /**
     * Single key instance shared by every element of this class; a context lookup with KEY matches
     * an EmptyContextElement.
     */
    public static final EmptyContextElement.ElementKey KEY = new EmptyContextElement.ElementKey();

    @Override
    public final <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key<EmptyContextElement> getKey() {
        return KEY;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    /**
     * Has no members; matching relies on the single KEY instance.
     */
    public static final class ElementKey implements CoroutineContext.Key<EmptyContextElement> {
    }
}
