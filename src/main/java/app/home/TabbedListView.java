/*
 * Presents one RecyclerView under a two-tab layout and swaps between a card adapter and an
 * annotation adapter as tabs change. Row events and popup-menu picks from both adapters are
 * relayed to the inherited ItemActionListener set. Search text comes from the EditorPresenter
 * passed in, and enabled and progress toggles go back to it. Each tab switch re-registers a drag
 * helper, with the card adapter as move listener on the first tab and none on the second. This
 * happens only when currentUser and userProfile are set and pass the permission check.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import app.editor.EditorPresenter;
import timber.log.Timber;
import app.touch.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class TabbedListView extends ItemListHost implements TabLayout.OnTabSelectedListener {
    public final AnnotationAdapter annotationsAdapter;
    public final CardAdapter cardsAdapter;
    /**
     * Set from outside. Until both this and userProfile are non-null, registerItemMoveCallback
     * does nothing.
     */
    public UserAccount currentUser;
    /**
     * Supplies the SearchView at construction and receives the enabled and progress toggles.
     */
    public final EditorPresenter host;
    public final SearchView searchView;
    public final TabLayout tabLayout;

    public final RecyclerView recyclerView;
    public ModuleEntity userProfile;
    /**
     * The helper currently attached to recyclerView, kept so the next registration can detach it.
     */
    private ItemTouchHelper itemTouchHelper;

    public TabbedListView(LayoutInflater layoutInflater, ViewGroup viewGroup, EditorPresenter host) {
        // An empty backing list handed to CardAdapter, so the card tab starts with no rows.
        ArrayList arrayList = new ArrayList();
        this.rootView = layoutInflater.inflate(R.layout.tabbed_list_host, viewGroup, false);
        this.host = host;
        this.searchView = host.getSearchView();
        ((FloatingActionButton) this.rootView.findViewById(R.id.addNewListEntry)).setVisibility(8);
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tabs);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.list);
        CardAdapter.Listener cardListener = new CardAdapter.Listener() {
            @Override
            public final void onItemsReordered(ArrayList cards) {
                Iterator it = Collections.unmodifiableSet((Set) TabbedListView.this.listeners).iterator();
                while (it.hasNext()) {
                    ((ItemListHost.ItemActionListener) it.next()).onItemsReordered(cards);
                }
            }
        };
        // The card adapter is attached first, so card content shows before any tab event arrives.
        this.cardsAdapter = new CardAdapter(layoutInflater, arrayList, cardListener);
        this.recyclerView.setAdapter(this.cardsAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.rootView.getContext()));
        AnnotationAdapter.Listener annotationListener = new AnnotationAdapter.Listener() {
            @Override
            public final void onAnnotationMenuRequested(View view, DeckRecord deckRecord) {
                Context context = view.getContext();
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.deck_entry_actions, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MenuClickHandler(TabbedListView.this, deckRecord));
                popupMenu.show();
            }

            @Override
            public final void onAnnotationClicked(DeckRecord deckRecord) {
                Iterator it = Collections.unmodifiableSet((Set) TabbedListView.this.listeners).iterator();
                while (it.hasNext()) {
                    ((ItemListHost.ItemActionListener) it.next()).onItemClicked(deckRecord);
                }
            }
        };
        // Built up front, but attached to recyclerView only when tab position 1 is selected.
        this.annotationsAdapter = new AnnotationAdapter(layoutInflater, annotationListener);
    }

    public final void collapseSearch(String str) {
        SearchView searchView = this.searchView;
        // Clears the text before iconifying, so the collapsed view holds no stale query.
        searchView.setQuery("", true);
        searchView.setIconified(true);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Timber.i("onTabReselected %s", tab.getText());
    }

    public final String getQuery() {
        return this.searchView.getQuery().toString();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        Timber.i("onTabUnselected %s", tab.getText());
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Timber.i("onTabSelected %s", tab.getText());
        // Position 0 shows cards with reordering tied to cardsAdapter. Position 1 shows
        // annotations with no move listener. Any other position only logs a warning and keeps the
        // current adapter.
        int i = tab.getPosition();
        RecyclerView recyclerView = this.recyclerView;
        if (i != 0) {
            if (i != 1) {
                Timber.w("no known tab");
                return;
            }
            Timber.i("> annotations");
            recyclerView.setAdapter(this.annotationsAdapter);
            registerItemMoveCallback(null);
            return;
        }
        Timber.i("> cards");
        CardAdapter cardAdapter = this.cardsAdapter;
        recyclerView.setAdapter(cardAdapter);
        registerItemMoveCallback(cardAdapter);
    }

    public final void registerItemMoveCallback(ItemMoveCallback.MoveListener moveListener) {
        // Without both the user and the profile there is nothing to check, so no helper is
        // attached or replaced.
        if (this.currentUser == null || this.userProfile == null) {
            return;
        }
        // A super user passes, and so does a pro user or contributor whose email equals the
        // profile's subtitle. For example, a contributor with a matching email passes, while a pro
        // user with a different email is skipped.
        if (!this.currentUser.isSuperUser() && (!this.currentUser.isPro() && !this.currentUser.isContributor() || !this.userProfile.subtitle.equals(this.currentUser.email))) {
            Timber.w("registerItemMoveCallback skipped");
            return;
        }
        ItemMoveCallback callback = new ItemMoveCallback();
        callback.fromPosition = -1;
        callback.listener = moveListener;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        RecyclerView recyclerView2 = this.recyclerView;
        // Without this, the old and new helpers would both sit on the list and each would react to
        // drag and swipe gestures.
        if (this.itemTouchHelper != null) {
            this.itemTouchHelper.attachToRecyclerView(null);
        }
        this.itemTouchHelper = itemTouchHelper;
        // attach the helper to the list, detaching it from any previous one first
        itemTouchHelper.attachToRecyclerView(recyclerView2);
    }

    public final void setActionsEnabled(boolean z) {
        // Forwarded unchanged to the presenter, which owns the enabled state.
        this.host.setActive(z);
    }

    public final void setProgressVisible(boolean z) {
        this.host.setProgressVisible(z);
    }
}
