/*
 * Read-only random-access List built on size() and get(i), which subclasses supply; contains,
 * indexOf, equals, hashCode, iteration and subList are all computed from those two. add and addAll
 * at an index, remove and set throw UnsupportedOperationException. Empty lists share
 * EMPTY_ITERATOR, and subList returns this list or the shared EmptyImmutableList where it can
 * instead of allocating a SubList.
 */
package collection;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Shared iterator over EmptyImmutableList.EMPTY, returned by listIterator whenever isEmpty()
     * is true.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(EmptyImmutableList.EMPTY, 0);

    @Override
    public void copyIntoArray(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
    }

    @Override
    @Deprecated
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // This list equals any List with the same size and pairwise-equal elements in order; two
        // nulls count as equal.
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                int i = 0;
                // RandomAccess lists are compared by index; other lists are walked with two
                // iterators in step.
                if (list instanceof RandomAccess) {
                    while (i < size) {
                        Object obj2 = get(i);
                        Object obj3 = list.get(i);
                        if (obj2 == obj3 || (obj2 != null && obj2.equals(obj3))) {
                            i++;
                        } else {
                            return false;
                        }
                    }
                    return true;
                }
                ImmutableListIterator listIterator = listIterator(0);
                Iterator it = list.iterator();
                while (listIterator.hasNext()) {
                    if (!it.hasNext()) {
                        return false;
                    }
                    Object next = listIterator.next();
                    Object next2 = it.next();
                    if (!(next == next2 || (next != null && next.equals(next2)))) {
                        return false;
                    }
                }
                if (it.hasNext()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public ImmutableList subList(int i, int i2) {
        // from must be at most to, and to at most size(); e.g. subList(2, 5) on a 7-element list
        // yields a 3-element SubList starting at index 2.
        Preconditions.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        // A range covering every element returns this list, and an empty range returns the shared
        // EMPTY, so neither case allocates.
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return EmptyImmutableList.EMPTY;
        }
        return new SubList(this, i, i3);
    }

    @Override
    public final ImmutableListIterator listIterator(int i) {
        int size = size();
        // The position may equal size, which starts the iterator after the last element.
        if (i >= 0 && i <= size) {
            return isEmpty() ? EMPTY_ITERATOR : new ImmutableListIterator(this, i);
        }
        throw new IndexOutOfBoundsException(Preconditions.badPositionIndex(i, size, "index"));
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // ~(~x) is x, so this is the standard List hash h = 31*h + e.hashCode(); e.g. ["a"]
            // gives 31*1 + 97 = 128. Elements must be non-null, because hashCode is called on each
            // directly.
            i = ~(~((i * 31) + get(i2).hashCode()));
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the highest matching index is found first.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    @Deprecated
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
