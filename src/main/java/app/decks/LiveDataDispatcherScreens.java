package app.decks;

import androidx.fragment.app.I_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.X_2;
import app.norsaren.LiveDataLoader;
import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.databases.models.DeckQuery;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import actions.ActionEventHandler;
import importlist.ImportListFragment;
import profile.DeckScreenObserver;
import search.SearchFragment;
import searchlist.SearchListFragment;
import t0.h0_2;
import tasks.TaskRunnable;
import java.util.concurrent.ExecutorService;

/**
 * Kinds 1, 2 and 5 of LiveDataDispatcher, moved here verbatim: no app code constructs them and their
 * screens (SearchListFragment, ImportListFragment) are not in the tree, and search.SearchFragment
 * runs its own search; this file stays out of the build.
 */
final class LiveDataDispatcherScreens {
    public final androidx.fragment.app.Fragment owner;
    public final int kind;

    LiveDataDispatcherScreens(int kind, androidx.fragment.app.Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void a(Object value) {
        switch (this.kind) {
            case 1: {
                h0_2<ModuleEntity> decks = (h0_2<ModuleEntity>) value;
                SearchListFragment frag = (SearchListFragment) this.owner;
                DeckListView view = frag.deckView;
                I_2 lifecycleOwner = frag.M1();
                lifecycleOwner.b();
                view.observeDecks(lifecycleOwner.c, decks);
                return;
            }
            case 2: {
                h0_2<ModuleEntity> decks = (h0_2<ModuleEntity>) value;
                ImportListFragment frag = (ImportListFragment) this.owner;
                DeckListView view = frag.deckView;
                I_2 lifecycleOwner = frag.M1();
                lifecycleOwner.b();
                view.observeDecks(lifecycleOwner.c, decks);
                return;
            }
            case 5: {
                UserAccount user = (UserAccount) value;
                SearchFragment frag = (SearchFragment) this.owner;
                frag.currentUser = user;
                LiveDataLoader loader = frag.loader;
                DeckDao deckDao = frag.dataSource.getDatabase().deckDao();
                UserAccount currentUser = frag.currentUser;
                String query = frag.searchView.getQuery();
                B_2 trigger = loader.liveData;
                // The observer is replaced before the request is posted, and only then does the
                // fragment observe it.
                loader.observer = X_2.a(trigger, new DeckQuery(7, loader, deckDao));
                trigger.k(new LiveDataLoader.Request(currentUser, query, -1));
                frag.loader.observer.e(frag.M1(), new DeckScreenObserver(frag, 8));
                ActionEventHandler eventHandler = frag.actionHolder.eventHandler;
                DeckDao historyDao = frag.dataSource.getDatabase().deckDao();
                TaskRunnable task = new TaskRunnable(6, eventHandler, historyDao);
                ((ExecutorService) eventHandler.executor).execute(task);
                return;
            }
        }
    }
}
