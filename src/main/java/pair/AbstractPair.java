/*
 * Base for two-element pairs that also act as Map entries. Subclasses supply getLeft and getRight,
 * and every other method is derived from those two. The left value is the key and the right value
 * is the value, so a pair equals any Map.Entry with a matching key and value.
 */
package pair;

import org.apache.commons.lang3.builder.CompareToBuilder;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractPair<L, R> implements Map.Entry<L, R>, Comparable, Serializable {
    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException when compared with anything that is not an AbstractPair.
        AbstractPair other = (AbstractPair) obj;
        CompareToBuilder compareToBuilder = new CompareToBuilder();
        // Orders by the left value first; the right value only breaks ties.
        compareToBuilder.append(getLeft(), other.getLeft());
        compareToBuilder.append(getRight(), other.getRight());
        return compareToBuilder.toComparison();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            return Objects.equals(getLeft(), entry.getKey()) && Objects.equals(getRight(), entry.getValue());
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final L getKey() {
        return getLeft();
    }

    @Override // java.util.Map.Entry
    public final R getValue() {
        return getRight();
    }

    @Override
    public final int hashCode() {
        // The XOR of the two hashes follows the Map.Entry hashCode rule, so equal entries of other
        // types hash alike; a null part hashes as 0.
        return Objects.hashCode(getLeft()) ^ Objects.hashCode(getRight());
    }

    @Override
    public final String toString() {
        // For example, left 1 and right "a" print as (1,a).
        return '(' + String.valueOf(getLeft()) + ',' + String.valueOf(getRight()) + ')';
    }

    public abstract L getLeft();

    public abstract R getRight();
}
