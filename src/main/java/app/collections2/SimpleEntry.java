/*
 * Immutable key-value pair built by the index-based views. equals matches only another SimpleEntry
 * whose key and value are equal under Objects.equals, so null fields compare. hashCode is the
 * key's hash times 31 plus the value's hash, or 0 for a null value, and setValue always throws.
 */
package app.collections2;

import java.util.Map;
import java.util.Objects;

public final class SimpleEntry<K, V> implements Map.Entry<K, V> {
   public final K key;
   public final V value;

   public SimpleEntry(K key, V value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && SimpleEntry.class == o.getClass()) {
         SimpleEntry<?, ?> that = (SimpleEntry) o;
         return !Objects.equals(this.key, that.key) ? false : Objects.equals(this.value, that.value);
      } else {
         return false;
      }
   }

   @Override
   public final K getKey() {
      return this.key;
   }

   @Override
   public final V getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      int result = this.key.hashCode() * 31;
      return result + (this.value != null ? this.value.hashCode() : 0);
   }

   @Override
   public final V setValue(V value) {
      throw new UnsupportedOperationException();
   }
}
