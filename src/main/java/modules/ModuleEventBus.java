package modules;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvefen.android.databases.models.UserAccount;

import records.RecordBase;

/**
 * The module list's query channel (EcdsaSigner(2).keyParams): a query posted to queryData is
 * turned by the screen into the paged results that the list observes.
 */
public final class ModuleEventBus {
    public final MutableLiveData<ModuleQuery> queryData = new MutableLiveData<>();
    public LiveData results;
    /** The page size of the list (DaoLambda kind 6 pages results with it). */
    public final androidx.paging.PagingConfig trigger = new androidx.paging.PagingConfig(20, 200);

    /** A title search for a user; a super user pages the whole list, others search by title. */
    public static final class ModuleQuery extends RecordBase {
        public final String query;
        public final UserAccount user;

        public ModuleQuery(String query, UserAccount user) {
            this.query = query;
            this.user = user;
        }
    }
}
