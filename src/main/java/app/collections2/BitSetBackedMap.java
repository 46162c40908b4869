package app.collections2;

import com.vladsch.flexmark.util.ast.q_2;

import java.util.BitSet;

/**
 * Maps keys to BitSet values and keeps a fixed default node.
 */
public final class BitSetBackedMap<K, M> extends HashBackedMap<K, BitSet, M> {

   public final q_2 defaultNode;

   public BitSetBackedMap() {
      defaultNode = q_2.a;
   }
}
