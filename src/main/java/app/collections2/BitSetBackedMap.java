/*
 * HashBackedMap whose values are BitSets, also holding the shared NodeClassifier instance.
 */
package app.collections2;

import com.vladsch.flexmark.util.ast.NodeClassifier;

import java.util.BitSet;

public final class BitSetBackedMap<K, M> extends HashBackedMap<K, BitSet, M> {

   public final NodeClassifier defaultNode;

   public BitSetBackedMap() {
      defaultNode = NodeClassifier.INSTANCE;
   }
}
