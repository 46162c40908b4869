/*
 * Holds the selected collection as a StringPairKey inside an F_2 field. StringPairKey is a value
 * record of two strings whose equals, hashCode and toString all work over the same two-element
 * array of first and second.
 */
package app.collections;

import androidx.lifecycle.F_2;
import androidx.lifecycle.a0_2;

import records.DataRecord;

import java.util.Arrays;

public class DecksViewModel extends a0_2 {
    public final F_2<StringPairKey> selectedCollection = new F_2<>();

    public static final class StringPairKey extends DataRecord {
        public final String first;
        public final String second;

        public StringPairKey(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public final boolean equals(Object object) {
            boolean equals = false;
            if (object != null) {
                if (StringPairKey.class == object.getClass()) {
                    Object[] obj = {this.first, this.second};
                    StringPairKey stringPairKey = (StringPairKey) object;
                    Object[] other = {stringPairKey.first, stringPairKey.second};
                    // Arrays.equals compares position by position and treats two nulls as equal,
                    // so ("a", null) equals ("a", null).
                    equals = Arrays.equals(obj, other);
                }
            }
            return equals;
        }

        public final int hashCode() {
            Object[] obj = {this.first, this.second};
            // Equal pairs give equal arrays and therefore equal hashes, which keeps hashCode
            // consistent with equals.
            return StringPairKey.class.hashCode() + (Arrays.hashCode(obj) * 31);
        }

        public final String toString() {
            String[] split;
            Object[] obj = {this.first, this.second};
            if ("a;b".length() == 0) {
                split = new String[0];
            } else {
                // The literal is never empty, so the names are always "a" and "b"; for example,
                // ("x", null) prints as StringPairKey[a=x, b=null].
                split = "a;b".split(";");
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringPairKey.class.getSimpleName());
            sb.append("[");
            // The two names line up with the two values, so obj[i] stays in range.
            for (int i = 0; i < split.length; i++) {
                sb.append(split[i]);
                sb.append("=");
                sb.append(obj[i]);
                // The separator goes only between pairs, never after the last one.
                if (i != split.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
            return sb.toString();
        }
    }
}
