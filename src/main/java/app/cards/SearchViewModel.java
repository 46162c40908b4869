/*
 * Drives a card search. triggerSearch logs the request, wraps the query, user and bookmark flag in
 * a SearchParams and sets it on searchTrigger. SearchParams is a value object whose equals, hash
 * and text form all use those same three fields, so a repeated identical request compares equal.
 * The constructor leaves searchResults null.
 */
package app.cards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvefen.android.databases.models.UserAccount;

import java.util.Arrays;

import com.google.gson.Gson;
import timber.log.Timber;
import androidx.paging.PagingConfig;
import records.RecordBase;

public final class SearchViewModel {

    public final MutableLiveData<SearchParams> searchTrigger;

    public final PagingConfig pagingConfig;

    public LiveData searchResults;

    public SearchViewModel() {
        this.searchTrigger = new MutableLiveData<>();
        // Page size 20, with a prefetch distance of 200 items.
        this.pagingConfig = new PagingConfig(20, 200);
    }

    public final void triggerSearch(String query, UserAccount user, boolean bookmarkOnly) {
        // The user is serialized to JSON just to build this log message, so every call pays for
        // that conversion.
        Timber.d("triggerPagingSearch %s .user %s .isBookmarkOnly %s", query, new Gson().toJson(user), bookmarkOnly);

        // MutableLiveData.setValue must run on the main thread, so triggerSearch must be called
        // there too.
        searchTrigger.setValue(new SearchParams(query, user, bookmarkOnly));
    }

    public static final class SearchParams extends RecordBase {
        public final String query;
        public final UserAccount user;
        public final boolean bookmarkOnly;

        public SearchParams(String str, UserAccount userAccount, boolean z) {
            this.query = str;
            this.user = userAccount;
            this.bookmarkOnly = z;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == null || SearchParams.class != o.getClass()) {
                return false;
            }
            final SearchParams other = (SearchParams) o;
            // Compares the same three fields in the same order as hashCode. Whether two requests
            // with different UserAccount objects match depends on UserAccount.equals.
            return Arrays.equals(new Object[]{query, user, bookmarkOnly}, new Object[]{other.query, other.user, other.bookmarkOnly});
        }

        @Override
        public final int hashCode() {
            // Built from the same fields as equals, so equal params always give equal hashes.
            return Arrays.hashCode(new Object[]{query, user, bookmarkOnly}) * 31 + SearchParams.class.hashCode();
        }

        @Override
        public final String toString() {
            final Object[] values = {query, user, bookmarkOnly};
            // field labels, in declaration order
            final String[] names = "a;b;c".length() == 0 ? new String[0] : "a;b;c".split(";");
            final StringBuilder sb = new StringBuilder();
            sb.append(SearchParams.class.getSimpleName());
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
