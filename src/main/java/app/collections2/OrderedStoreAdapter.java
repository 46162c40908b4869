/*
 * OrderedStore that forwards to an OrderedEntryStore, setting both updating flags around a removal
 * so isLocked reports true meanwhile.
 */
package app.collections2;

import java.util.Map;

public final class OrderedStoreAdapter implements OrderedStore {
   public final OrderedEntryStore owner;

   public OrderedStoreAdapter(OrderedEntryStore owner) {
      this.owner = owner;
   }

   @Override
   public final boolean isLocked() {
      return owner.updatingKeys || owner.updatingValues;
   }

   @Override
   public final void removeAt(int index) {
      owner.updatingKeys = true;
      owner.updatingValues = true;
      owner.keys.reserveSlots(index);
      owner.values.reserveSlots(index);
      owner.updatingValues = false;
      owner.updatingKeys = false;
   }

   @Override
   public final Object takeEntry(int index, Object item) {

      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
      Object keyObjectX = entry.getKey();
      Object valueObjectX = entry.getValue();

      // Returns the entry only when removeEntry reports success, otherwise null.
      return !owner.removeEntry(index, keyObjectX, valueObjectX) ? null : entry;
   }

   @Override
   public final void insertEntry(int index, Object item, Object value) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
      Object keyObjectX = entry.getKey();
      Object valueObjectX = entry.getValue();
      // The index is ignored; the entry's key and value are appended through addEntry.
      owner.addEntry(keyObjectX, valueObjectX);
   }

   @Override
   public final void clearAll() {
      owner.clear();
   }

   @Override
   public final int size2() {
      return owner.modificationCount();
   }
}
