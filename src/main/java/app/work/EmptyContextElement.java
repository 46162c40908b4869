package app.work;

import coroutine.ExecutionContext;

/**
 * Stateless context element, and every instance reports the same shared KEY.
 */
public final class EmptyContextElement implements ExecutionContext.Element {
    public static final EmptyContextElement.ElementKey KEY = new EmptyContextElement.ElementKey();

    @Override
    public final <R> R fold(R initial, functions.BinaryFunction<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        // Applies operation exactly once, with this element as the only entry.
        return operation.invoke(initial, this);
    }

    @Override
    public final <E extends ExecutionContext.Element> E get(ExecutionContext.Key<E> key) {
        return ExecutionContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final ExecutionContext.Key<EmptyContextElement> getKey() {
        return KEY;
    }

    @Override
    public final ExecutionContext minusKey(ExecutionContext.Key<?> key) {
        return ExecutionContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ExecutionContext.Element.DefaultImpls.plus(this, context);
    }

    public static final class ElementKey implements ExecutionContext.Key<EmptyContextElement> {
    }
}
