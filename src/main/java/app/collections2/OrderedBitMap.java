/*
 * Insertion-ordered map whose keys live in an OrderedKeyList and whose values sit in a parallel
 * ArrayList at the same index. Live indexes are the set bits of the key list's validIndexes; a
 * removed key leaves a cleared bit, while size and isEmpty use the key index map. Entry and key
 * iterators walk those set bits over cached index-based views. entrySet copies live entries into a
 * new OrderedKeyList, whose StoreAdapter sends edits on that copy back to this map's keys.
 */
package app.collections2;

import app.database.HostCallback;
import iteration.EntryIndexIterator;
import iteration.IndexedEntryIterator;
import iteration.IndexedKeyIterator;
import iteration.KeyIndexIterator;
import transport.TransportContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class OrderedBitMap<K, V> implements Map<K, V>, Iterable<Map.Entry<K, V>> {
   public final OrderedKeyList<K> keys;
   public final ArrayList<V> values;
   public OrderedMapEntryList entryView;
   public TransportContext keyView;
   /**
    * True only while entrySet is copying entries; StoreAdapter.isLocked returns it.
    */
   public boolean iterating;

   /**
    * The entry view is created on first use and then reused; each call builds a fresh iterator
    * over the set bits of validIndexes.
    */
   public final IndexedEntryIterator newEntryIterator() {
      OrderedMapEntryList entryList;
      if (this.entryView == null) {
         entryList = new OrderedMapEntryList(this);
         this.entryView = entryList;
      } else {
         entryList = this.entryView;
      }

      EntryIndexIterator keyIndexes = new EntryIndexIterator(keys.validIndexes);
      return new IndexedEntryIterator<>(entryList, keyIndexes);
   }

   @Override
   public final OrderedKeyList<Map.Entry<K, V>> entrySet() {
      // The copy is a separate key list sized to the live entry count, filled in iteration order.
      this.iterating = true;
      OrderedKeyList<Map.Entry<K, V>> result = new OrderedKeyList(keys.indexByKey.size(), new StoreAdapter());
      IndexedEntryIterator iterator = this.newEntryIterator();

      while (iterator.indexes.hasNext()) {
         Map.Entry<K, V> entry = (Map.Entry<K, V>) iterator.next();
         result.add(entry, null);
      }

      this.iterating = false;
      return result;
   }

   @Override
   public final void clear() {
      this.keys.clear();
   }

   @Override
   public final boolean containsKey(Object key) {
      return this.keys.indexByKey.containsKey(key);
   }

   @Override
   public final boolean containsValue(Object value) {
      int index = this.values.indexOf(value);
      return this.keys.isValidIndex(index);
   }

   public final IndexedKeyIterator newKeyView() {
      TransportContext keyList;
      if (this.keyView == null) {
         keyList = new TransportContext(this);
         this.keyView = keyList;
      } else {
         keyList = this.keyView;
      }

      KeyIndexIterator keyIndexes = new KeyIndexIterator(keys.validIndexes);
      return new IndexedKeyIterator<>(keyList, keyIndexes);
   }

   @Override
   public final boolean equals(Object o) {
      // Only maps of the exact same class and size are compared further, through their entry-set
      // copies.
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         OrderedBitMap<?, ?> that = (OrderedBitMap) o;

         if (this.size() != that.size()) {
            return false;
         }
         Set<Map.Entry<K, V>> thisMap = this.entrySet();
         Set<?> thatMap = that.entrySet();

         return thisMap.equals(thatMap);

      } else {
         return false;
      }
   }

   @Override
   public final void forEach(Consumer<? super Map.Entry<K, V>> action) {
      IndexedEntryIterator iterator = this.newEntryIterator();

      while (iterator.indexes.hasNext()) {
         Map.Entry<K, V> entry = (Map.Entry) iterator.next();
         action.accept(entry);
      }
   }

   @Override
   public final V get(Object key) {
      // indexOf gives -1 for an absent key, which maps to null; a present key with a null value
      // also returns null.
      int index = this.keys.indexOf(key);
      return index == -1 ? null : this.values.get(index);
   }

   @Override
   public final int hashCode() {
      int result = this.keys.hashCode() * 31;
      return result + this.values.hashCode();
   }

   @Override
   public final boolean isEmpty() {
      return this.keys.indexByKey.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      return this.newEntryIterator();
   }

   @Override
   public final Set keySet() {
      return this.keys;
   }

   @Override
   public final V put(K key, V value) {
      // A new key goes with its value to keys.add and returns null; an existing key keeps its
      // index, and only its slot in values is replaced, returning the old value.
      int index = this.keys.indexOf(key);

      if (index == -1) {
         this.keys.add(key, value);
         return null;
      } else {
         V previousValue = this.values.get(index);
         this.values.set(index, value);
         return previousValue;
      }
   }

   @Override
   public final void putAll(Map<? extends K, ? extends V> m) {
      Iterator<? extends Map.Entry<? extends K, ? extends V>> it = m.entrySet().iterator();

      while (it.hasNext()) {
         Map.Entry<? extends K, ? extends V> entry = it.next();
         this.put(entry.getKey(), entry.getValue());
      }

   }

   @Override
   public final V remove(Object key) {
      // The object returned by the key list's removeKey is passed back as the removed value.
      return (V) this.keys.removeKey(key);
   }

   @Override
   public final int size() {
      return this.keys.indexByKey.size();
   }

   @Override
   public final Collection<V> values() {
      Collection<V> result;
      // Removed keys leave holes; only indexes still set in the bit set hold live values.
      boolean hasHoles = this.keys.validIndexes.nextClearBit(0) < this.keys.slots.size();

      // With no cleared bit below the slot count, the backing list itself is returned and reflects
      // later changes. Otherwise live values are copied in index order: with 4 slots and live
      // indexes 0, 2 and 3, nextClearBit gives 1 and the copy holds the values at 0, 2 and 3.
      if (!hasHoles) {
         result = this.values;
      } else {
         result = new ArrayList<>(this.keys.indexByKey.size());
         int searchFrom = 0;

         for (int index = this.keys.validIndexes.nextSetBit(searchFrom); index != -1; index = this.keys.validIndexes.nextSetBit(searchFrom)) {
            result.add(this.values.get(index));
            searchFrom = index + 1;
         }
      }

      return result;
   }

   public OrderedBitMap() {
      this(0);
   }

   public OrderedBitMap(int capacity) {
      this.values = new ArrayList<>(capacity);
      this.entryView = null;
      this.keyView = null;
      this.keys = new OrderedKeyList<>(capacity, new HostCallback(this, 6));
   }

   /**
    * OrderedStore for the entrySet copy: edits made through that copy act on this map's key list,
    * and it reports locked while entrySet is filling it.
    */
   public final class StoreAdapter<KK extends K, VV extends V> implements OrderedStore {

      @Override
      public final boolean isLocked() {
         return iterating;
      }

      @Override
      public final void removeAt(int index) {
         // Forwards the index to keys.reserveSlots.
         keys.reserveSlots(index);
      }

      @Override
      public final Object takeEntry(int index, Object entry2) {
         // Removes the index from the key list and returns the given entry unchanged.
         Map.Entry<KK, VV> entry = (Map.Entry) entry2;
         keys.removeIndex(index);
         return entry;
      }

      @Override
      public final void insertEntry(int index, Object entry, Object value) {
         Map.Entry<K, V> fullDataTyped = (Map.Entry<K, V>) entry;

         // The index and value arguments are ignored; the entry's own key and value are added to
         // this map.
         keys.add(fullDataTyped.getKey(), fullDataTyped.getValue());
      }

      @Override
      public final void clearAll() {
         keys.clear();
      }

      @Override
      public final int size2() {
         return keys.modificationCount;
      }
   }
}
