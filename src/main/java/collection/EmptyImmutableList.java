/*
 * Immutable list of length zero: size and both offsets are fixed at 0, so copyIntoArray copies no
 * elements and get bounds-checks every index against 0. EMPTY is the shared instance that
 * ImmutableList returns for empty sublists and wraps in its empty iterator.
 */
package collection;

import java.util.Objects;

public final class EmptyImmutableList extends ImmutableList {
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList(new Object[0]);
    public final transient Object[] elements;

    @Override
    public final int size() {
        return 0;
    }

    public EmptyImmutableList(Object[] objArr) {
        this.elements = objArr;
    }

    @Override
    public final void copyIntoArray(Object[] objArr) {
        System.arraycopy(this.elements, 0, objArr, 0, 0);
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int getEndOffset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, 0);
        Object element = this.elements[i];
        Objects.requireNonNull(element);
        return element;
    }
}
