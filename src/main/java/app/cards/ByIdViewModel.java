/*
 * Holds the paging setup and a trigger for loading results by a numeric id. Callers set a
 * ByIdParams on byIdTrigger, and the constructor leaves byIdResults null. ByIdParams gives value
 * equality over its one id, so equal requests compare and hash alike.
 */
package app.cards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;

import androidx.paging.PagingConfig;
import records.RecordBase;

public final class ByIdViewModel {

    public final MutableLiveData<ByIdParams> byIdTrigger;

    public final PagingConfig pagingConfig;

    public LiveData byIdResults;

    public ByIdViewModel() {
        // Page size 20, with a prefetch distance of 200 items.
        this.pagingConfig = new PagingConfig(20, 200);
        this.byIdTrigger = new MutableLiveData<>();
    }

    public static final class ByIdParams extends RecordBase {
        public final long id;

        public ByIdParams(long j) {
            this.id = j;
        }

        /**
         * equals, hashCode and toString all read this array, so any new field must be added here
         * in the same order as the labels in toString.
         */
        public final Object[] values() {
            return new Object[]{id};
        }

        @Override
        public final boolean equals(Object o) {
            if (o == null || ByIdParams.class != o.getClass()) {
                return false;
            }
            return Arrays.equals(values(), ((ByIdParams) o).values());
        }

        @Override
        public final int hashCode() {
            // Adding the class hash keeps a record of another type with the same values from
            // sharing this hash.
            return Arrays.hashCode(values()) * 31 + ByIdParams.class.hashCode();
        }

        @Override
        public final String toString() {
            final Object[] values = values();
            // field labels, in declaration order
            final String[] names = "a".length() == 0 ? new String[0] : "a".split(";");
            final StringBuilder sb = new StringBuilder();
            sb.append(ByIdParams.class.getSimpleName());
            sb.append("[");
            for (int i = 0; i < names.length; i++) {
                sb.append(names[i]);
                sb.append("=");
                sb.append(values[i]);
                if (i != names.length - 1) {
                    sb.append(", ");
                }
            }
            return sb.append("]").toString();
        }
    }
}
