/*
 * Holds the current search as LiveData of QueryKey, a value pair of query and filter text whose
 * equality, hash and text form cover both fields.
 */
package search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;

public class SearchViewModel extends ViewModel {
    public final MutableLiveData<QueryKey> queryKey = new MutableLiveData<>();

    public static final class QueryKey {
        public final String query;
        public final String filter;

        public QueryKey(String query, String filter) {
            this.query = query;
            this.filter = filter;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == null || QueryKey.class != obj.getClass()) {
                return false;
            }
            // Fields are compared with null-safe equality, so two keys with a null query and equal
            // filters are equal.
            return Arrays.equals(new Object[]{this.query, this.filter}, new Object[]{((QueryKey) obj).query, ((QueryKey) obj).filter});
        }

        @Override
        public final int hashCode() {
            // Equal keys give equal hashes, because both parts depend only on the class and the
            // two field values.
            return QueryKey.class.hashCode() + (Arrays.hashCode(new Object[]{this.query, this.filter}) * 31);
        }

        @Override
        public final String toString() {
            String[] strArrSplit;
            Object[] objArr = {this.query, this.filter};
            if ("a;b".length() == 0) {
                strArrSplit = new String[0];
            } else {
                // Labels come from splitting "a;b", so QueryKey("cat", "filter-all") prints as
                // QueryKey[a=cat, b=filter-all]; the loop pairs label i with field i and puts ", "
                // between pairs.
                strArrSplit = "a;b".split(";");
            }
            StringBuilder sb = new StringBuilder();
            sb.append(QueryKey.class.getSimpleName());
            sb.append("[");
            for (int i = 0; i < strArrSplit.length; i++) {
                sb.append(strArrSplit[i]);
                sb.append("=");
                sb.append(objArr[i]);
                if (i != strArrSplit.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
            return sb.toString();
        }
    }
}
