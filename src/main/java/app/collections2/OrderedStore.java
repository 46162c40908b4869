/*
 * Callbacks through which an ordered list forwards its changes to an owning store.
 */
package app.collections2;

public interface OrderedStore<T> {

   boolean isLocked();

   void removeAt(int index);

   Object takeEntry(int index, T entry);

   void insertEntry(int index, T entry, Object value);

   void clearAll();

   int size2();
}
