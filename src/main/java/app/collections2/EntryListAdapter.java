/*
 * Index-based view of an OrderedEntryStore: get pairs the key and value at an index, null where
 * absent, into a new SimpleEntry; removeAt passes both to removeEntry.
 */
package app.collections2;

import iteration.IndexedSource;

public final class EntryListAdapter implements IndexedSource {
   public final OrderedEntryStore owner;

   public EntryListAdapter(OrderedEntryStore owner) {
      this.owner = owner;
   }

   @Override
   public final Object get(int index) {
      return new SimpleEntry<>(owner.keys.getOrNull(index), owner.values.getOrNull(index));
   }

   @Override
   public final void removeAt(int index) {
      owner.removeEntry(index, owner.keys.getOrNull(index), owner.values.getOrNull(index));
   }

   @Override
   public final int modificationCount() {
      return owner.modificationCount();
   }
}
