/*
 * Keeps the current search as a SearchKey in the searchQuery LiveData. SearchKey is a value type
 * over query and category, and its equals, hashCode and toString all work from those two fields.
 */
package app.market;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;

public class MarketViewModel extends ViewModel {

    public final MutableLiveData<SearchKey> searchQuery = new MutableLiveData<>();


    public static final class SearchKey {
        public final String query;
        public final String category;

        public SearchKey(final String query, final String category) {
            super();
            this.query = query;
            this.category = category;
        }

        @Override
        public boolean equals(Object o) {
            boolean retVal = false;

            if (o != null) {
                Class<?> aClass = o.getClass();
                if (SearchKey.class == aClass) {
                    SearchKey other = (SearchKey) o;
                    retVal = Arrays.equals(new Object[]{this.query, this.category},
                            new Object[]{other.query, other.category});
                }
            }
            return retVal;
        }

        @Override
        public int hashCode() {
            // With both fields null, Arrays.hashCode gives 31*(31*1+0)+0 = 961, and multiplying by
            // 31 gives 29791 before the class hash is added. Equal keys always hash alike because
            // both inputs match.
            int result = Arrays.hashCode(new Object[]{this.query, this.category});
            result = 31 * result;
            int classHashCode = SearchKey.class.hashCode();
            result += classHashCode;
            return result;
        }

        @Override
        public String toString() {
            // The labels come from "a;b", so SearchKey("maps", "all") prints SearchKey[a=maps,
            // b=all], and a null field prints as null.
            String fieldNames = "a;b";
            String[] fields;
            if (fieldNames.length() == 0) {
                fields = new String[0];
            } else {
                fields = fieldNames.split(";");
            }

            Object[] values = {this.query, this.category};

            StringBuilder result = new StringBuilder();

            result.append(SearchKey.class.getSimpleName());
            result.append("[");

            for (int i = 0; i < fields.length; i++) {
                result.append(fields[i]).append("=").append(values[i]);
                if (i != fields.length - 1) {
                    result.append(", ");
                }
            }

            result.append("]");

            return result.toString();
        }
    }

}
