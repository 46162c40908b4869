/*
 * Routes a value delivered to a(Object) by kind. Kinds 1 and 2 treat it as an h0_2 of ModuleEntity
 * and hand it to the owning fragment's deckView, along with c from the object that the fragment's
 * M1() returns. Any other kind falls through the switch and does nothing.
 */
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
 * Kinds 1 and 2 of LiveDataDispatcher, moved here verbatim: no app code constructs them and their
 * screens (SearchListFragment, ImportListFragment) are not in the tree; this file stays out of the
 * build. Kind 5 (search.SearchFragment's user) is back in LiveDataDispatcher.
 */
final class LiveDataDispatcherScreens {
    public final androidx.fragment.app.Fragment owner;
    /**
     * Selects the owner's cast: 1 expects a SearchListFragment and 2 an ImportListFragment; a
     * mismatched owner throws ClassCastException in a.
     */
    public final int kind;

    LiveDataDispatcherScreens(int kind, androidx.fragment.app.Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void a(Object value) {
        switch (this.kind) {
            case 1: {
                // The generic cast is unchecked, so only a non-h0_2 value fails here; wrong
                // element types surface later, when the elements are used.
                h0_2<ModuleEntity> decks = (h0_2<ModuleEntity>) value;
                SearchListFragment frag = (SearchListFragment) this.owner;
                DeckListView view = frag.deckView;
                I_2 lifecycleOwner = frag.M1();
                // b() runs before c is read and passed to observeDecks, and case 2 keeps the same
                // order.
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
        }
    }
}
