/*
 * Raw Map that forwards every operation to its own HashMap from K to S, with subclasses choosing
 * S. Because of erasure, the casts in put check nothing, so a key or value of the wrong type is
 * not caught on insertion. entrySet, keySet and values return the HashMap's own views, so changes
 * made through them reach the map.
 */
package app.collections2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class HashBackedMap<K, S, M> implements Map {

   public final HashMap<K, S> backingMap = new HashMap<>();

   @Override
   public final void clear() {
      backingMap.clear();
   }

   @Override
   public final boolean containsKey(Object key) {
      return backingMap.containsKey(key);
   }

   @Override
   public final boolean containsValue(Object value) {
      return backingMap.containsValue(value);
   }

   @Override
   public final Set<Map.Entry<K, S>> entrySet() {
      return backingMap.entrySet();
   }

   @Override
   public final S get(Object key) {
      return backingMap.get(key);
   }

   @Override
   public final boolean isEmpty() {
      return backingMap.isEmpty();
   }

   @Override
   public final Set<K> keySet() {
      return backingMap.keySet();
   }

   @Override
   public final Object put(Object key, Object value) {
      return backingMap.put((K) key, (S) value);
   }

   @Override
   public final void putAll(Map map) {
      backingMap.putAll(map);
   }

   @Override
   public final S remove(Object key) {
      return backingMap.remove(key);
   }

   @Override
   public final int size() {
      return backingMap.size();
   }

   @Override
   public final Collection<S> values() {
      return backingMap.values();
   }
}
