/*
 * Index-based view of an OrderedBitMap for its entry iterator: get pairs the key and value at an
 * index into a new SimpleEntry; removeAt drops the index from the key list.
 */
package app.collections2;

import iteration.IndexedSource;

public final class OrderedMapEntryList implements IndexedSource {
   public final OrderedBitMap source;

   public OrderedMapEntryList(OrderedBitMap owner) {
      this.source = owner;
   }

   @Override
   public final Object get(int index) {
      return new SimpleEntry<>(source.keys.get(index), source.values.get(index));
   }

   @Override
   public final void removeAt(int index) {
      source.keys.removeIndex(index);
   }

   @Override
   public final int modificationCount() {
      return source.keys.modificationCount;
   }
}
