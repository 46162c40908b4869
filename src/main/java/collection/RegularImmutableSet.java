/*
 * Immutable set that is empty in every respect: size, offsets and hashCode are 0, contains answers
 * false for any argument, and copyIntoArray copies nothing. Both iterator and asListIterator
 * lazily assign the shared EmptyImmutableList to asList and ask it for an iterator from position
 * 0. EMPTY_SET uses one zero-length array as both elements and table.
 */
package collection;

import java.util.Iterator;

public final class RegularImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final RegularImmutableSet EMPTY_SET = new RegularImmutableSet(EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient Object[] table;

    @Override
    public final int size() {
        return 0;
    }

    public RegularImmutableSet(Object[] objArr, Object[] objArr2) {
        this.elements = objArr;
        this.table = objArr2;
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
    public final boolean contains(Object obj) {
        if (obj != null) {
            int length = this.table.length;
        }
        return false;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final ImmutableListIterator asListIterator() {
        ImmutableList list = this.asList;
        // Lazy assignment without locking does no harm here, because every thread stores the same
        // shared EMPTY instance.
        if (list == null) {
            ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
            list = EmptyImmutableList.EMPTY;
            this.asList = list;
        }
        return list.listIterator(0);
    }

    /**
     * Overrides the throwing base method as a no-op, so ImmutableSet.equals can compare against
     * this set.
     */
    @Override
    public final void ensureHashCodeCached() {
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Iterator iterator() {
        ImmutableList list = this.asList;
        if (list == null) {
            ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
            list = EmptyImmutableList.EMPTY;
            this.asList = list;
        }
        return list.listIterator(0);
    }
}
