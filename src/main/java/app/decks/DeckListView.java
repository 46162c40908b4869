/*
 * Deck list screen view: it inflates the layout, sets up a two-column grid of DeckCardAdapter
 * cards and forwards deck events to the CardListListener set it inherits. Card clicks go to each
 * listener, while the more button opens a popup menu whose editing entries depend on the user held
 * in the deck field. The search field, progress indicator and title belong to the host
 * EditorPresenter, and this class only delegates to it.
 */
package app.decks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.ActionClickListener;
import app.home.TaskCallbackDispatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import androidx.paging.PagingData;
import app.editor.EditorPresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class DeckListView extends BaseCardListView {

    public final DeckCardAdapter adapter;
    public final EditorPresenter host;
    public final FloatingActionButton fab;
    public final LinearLayoutCompat header;
    public final RecyclerView recyclerView;
    public final TextView title;
    /**
     * Holds the signed-in UserAccount despite its name; while it is null, the card menu shows
     * every entry.
     */
    public UserAccount deck;
    public final SearchView searchView;
    public CollectionEntity collection;
    public ForwardingFunction helper;
    public View emptyView;
    public TextView emptyMessage;

    public DeckListView(LayoutInflater inflater, ViewGroup container, EditorPresenter host) {
        SearchView searchView;
        rootView = inflater.inflate(R.layout.deck_list_screen, container, false);
        this.host = host;
        searchView = host.getSearchView();
        this.searchView = searchView;

        header = rootView.findViewById(R.id.llBreadcrumbContainer);

        title = rootView.findViewById(R.id.tvToolbarTitle);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the toolbar title is 18sp.
        title.setTextSize(2, 18.0f);

        AppCompatImageView breadcrumbArrow = rootView.findViewById(R.id.ivBreadcrumbsArrow);
        breadcrumbArrow.setVisibility(View.GONE);

        fab = rootView.findViewById(R.id.fab_add_deck);
        // The add button starts hidden but already has its click handler attached, so making it
        // visible is enough to make it work.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new ActionClickListener(this, 1));

        recyclerView = rootView.findViewById(R.id.rvDeckCards);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyMessage = rootView.findViewById(R.id.empty_message);

        Object spanSizeLookup = new GridLayoutManager.DefaultSpanSizeLookup();

        Context context = rootView.getContext();
        // With the default span size of 1, each card fills one of the two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        DeckCardAdapter.DeckCardListener deckAdapter = new DeckCardAdapter.DeckCardListener() {

            @Override
            public boolean isMenuEnabled() {
                // Returning true leaves the adapter's menu decision to the user's level and
                // ownership alone.
                return true;
            }

            @Override
            public void onDeckClick(ModuleEntity module) {
                // The unmodifiable wrapper lets the listeners be read but not changed through this
                // iterator.
                Iterator iterator = Collections.unmodifiableSet((Set) listeners).iterator();
                while (iterator.hasNext()) {
                    CardListListener listener = (CardListListener) iterator.next();
                    listener.onDeckClicked(module);
                }
            }

            @Override
            public void onDeckMenuClick(View view, ModuleEntity module) {
                Context ctx = view.getContext();
                PopupMenu popup = new PopupMenu(ctx, view);
                android.view.MenuInflater menuInflater = popup.getMenuInflater();
                android.view.Menu m = popup.getMenu();
                menuInflater.inflate(R.menu.deck_card_menu, m);
                MenuItem info = m.findItem(R.id.shareLink_module);
                MenuItem share = m.findItem(R.id.sharegeneral_module);
                MenuItem move = m.findItem(R.id.moveModule_module);
                MenuItem jumble = m.findItem(R.id.selectCards_module);
                MenuItem footer = m.findItem(R.id.importExport_module);
                MenuItem rename = m.findItem(R.id.editModule_module);
                MenuItem hideResults = m.findItem(R.id.toggleModule_module);
                MenuItem delete = m.findItem(R.id.deleteModule_module);
                MenuItem export = m.findItem(R.id.sharemail_module);
                // Editing entries are hidden unless the user may manage this deck.
                if (deck != null && !deck.isSuperUser()) {
                    // Superusers and a null user keep every entry. A pro or contributor keeps them
                    // only on decks whose subtitle equals their email, and any other user loses
                    // them everywhere. The sharing entries are never hidden here.
                    boolean canManage = deck.isPro() || deck.isContributor();
                    if (!(canManage && module.subtitle.equals(deck.email))) {
                        move.setVisible(false);
                        jumble.setVisible(false);
                        footer.setVisible(false);
                        rename.setVisible(false);
                        hideResults.setVisible(false);
                        delete.setVisible(false);
                    }
                }
                // The click listener gets this view and the deck, so a chosen item can be applied
                // to that specific module.
                popup.setOnMenuItemClickListener(new TaskCallbackDispatcher(4, DeckListView.this, module));
                popup.show();
            }
        };

        adapter = new DeckCardAdapter(inflater, deckAdapter);
        recyclerView.setAdapter(adapter);
    }

    public String getQuery() {
        return searchView.getQuery().toString();
    }

    public void setLoading(boolean loading) {
        // Loading and refreshing both drive the same host progress indicator, so either call can
        // hide what the other showed.
        host.setProgressVisible(loading);
    }

    public void observeDecks(Lifecycle owner, PagingData<ModuleEntity> decks) {
        adapter.submitData(owner, decks);
    }

    public void setQuery(String newDeck) {
        SearchView sv = searchView;
        // Submitting the empty query with true also fires the search view's submit callback, if
        // one is registered, before the field collapses.
        sv.setQuery("", true);
        sv.setIconified(true);
    }

    public void setRefreshing(boolean refreshing) {
        host.setProgressVisible(refreshing);
    }

    public void setTitleText(CharSequence text) {
        host.setTitle(text);
    }
}
