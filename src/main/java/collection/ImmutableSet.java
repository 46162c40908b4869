/*
 * Read-only Set whose iteration comes from the subclass's asListIterator. hashCode sums the
 * element hashes and counts null as 0, so a set of Integers {1, 2} hashes to 3. equals requires
 * equal size and that this set contains every element of the other set.
 */
package collection;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public static final int EMPTY_HASH = 0;
    public transient ImmutableList asList;

    public abstract ImmutableListIterator asListIterator();

    @Override
    public Iterator iterator() {
        return asListIterator();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImmutableSet) {
            ImmutableSet immutableSet = (ImmutableSet) obj;
            // ensureHashCodeCached throws NullPointerException in this base class, so any
            // ImmutableSet subclass compared here must override it.
            immutableSet.ensureHashCodeCached();
            if (immutableSet.hashCode() != 0) {
                return false;
            }
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        try {
            if (size() != set.size() || !containsAll(set)) {
                return false;
            }
            return true;
        } catch (NullPointerException unused) {
            return false;
        } catch (ClassCastException unused2) {
            return false;
        }
    }

    public void ensureHashCodeCached() {
        throw null;
    }

    @Override
    public int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = 0;
            if (next != null) {
                i2 = next.hashCode();
            }
            i += i2;
        }
        return i;
    }
}
