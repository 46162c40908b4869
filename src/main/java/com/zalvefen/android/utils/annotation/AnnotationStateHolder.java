/*
 * Holds screen state for annotations: a MutableLiveData carrying AnnotationState values and a
 * paging configuration. AnnotationState is an immutable code-and-label pair whose equals, hashCode
 * and toString all work from the array returned by fieldValues.
 */
package com.zalvefen.android.utils.annotation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;

import androidx.paging.PagingConfig;

public final class AnnotationStateHolder {
    public final MutableLiveData<AnnotationState> stateLiveData = new MutableLiveData<>();
    /**
     * The two-argument PagingConfig sets a page size of 20 and a prefetch distance of 200 items.
     */
    public final PagingConfig cache = new PagingConfig(20, 200);
    public LiveData lifecycleOwner;


    public static final class AnnotationState {
        public final int code;
        public final String label;

        public AnnotationState(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public final Object[] fieldValues() {
            return new Object[]{code, label};
        }

        @Override
        public final boolean equals(Object o) {
            boolean equal = false;
            if (o != null) {
                Class otherClass = o.getClass();
                if (AnnotationState.class == otherClass) {
                    // Equality needs the exact AnnotationState class and element-wise equal code
                    // and label; Arrays.equals copes with a null label.
                    equal = Arrays.equals(fieldValues(), ((AnnotationState) o).fieldValues());
                }
            }
            return equal;
        }

        @Override
        public final int hashCode() {
            // Example: code 1 with label null gives Arrays.hashCode 992 (31*(31+1)+0), times 31 is
            // 30752, and then the class hash is added.
            int hash = Arrays.hashCode(fieldValues()) * 31;
            return AnnotationState.class.hashCode() + hash;
        }

        @Override
        public final String toString() {
            Object[] values = fieldValues();
            int length = "a;b".length();
            int i = 0;
            String[] names;
            if (length == 0) {
                names = new String[0];
            } else {
                // Field names come from splitting "a;b", so code 2 with label x prints
                // AnnotationState[a=2, b=x].
                names = "a;b".split(";");
            }
            StringBuilder builder = new StringBuilder();
            builder.append(AnnotationState.class.getSimpleName());
            builder.append("[");
            for (; i < names.length; i++) {
                builder.append(names[i]);
                builder.append("=");
                builder.append(values[i]);
                if (i != names.length - 1) {
                    builder.append(", ");
                }
            }
            return builder.append("]").toString();
        }
    }
}
