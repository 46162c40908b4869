package app.cards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import records.RecordBase;


public final class FilterViewModel {

    public final MutableLiveData<FilterParams> filterTrigger;

    public LiveData filterResults;

    public FilterViewModel() {
        this.filterTrigger = new MutableLiveData<>();
    }

    public static final class FilterParams extends RecordBase {
        public final long id;
        public final String query;
        public final boolean bookmarkOnly;

        public FilterParams(long j, String str, boolean z) {
            this.id = j;
            this.query = str;
            this.bookmarkOnly = z;
        }

        /**
         * The single field list behind equals, hashCode and toString. Null query values are
         * allowed.
         */
        public final Object[] values() {
            return new Object[]{id, query, bookmarkOnly};
        }

        @Override
        public final boolean equals(Object o) {
            // Requires an exact class match, so subclasses never compare equal.
            if (o == null || FilterParams.class != o.getClass()) {
                return false;
            }
            return Arrays.equals(values(), ((FilterParams) o).values());
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(values()) * 31 + FilterParams.class.hashCode();
        }

        @Override
        public final String toString() {
            final Object[] values = values();
            // field labels, in declaration order
            final String[] names = "a;b;c".length() == 0 ? new String[0] : "a;b;c".split(";");
            final StringBuilder sb = new StringBuilder();
            sb.append(FilterParams.class.getSimpleName());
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
