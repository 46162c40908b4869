package app.decks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.L_2;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.q_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.ActionClickListener;
import app.home.TaskCallbackDispatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import t0.h0_2;
import base.EditorPresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Builds the deck grid screen. The search view belongs to the host and is shared, not created
 * here.
 */
public final class DeckListView extends BaseCardListView {

    public final DeckCardAdapter adapter;
    public final EditorPresenter host;
    public final FloatingActionButton fab;
    public final LinearLayoutCompat header;
    public final RecyclerView recyclerView;
    public final TextView title;
    /**
     * The account that gates the card menu. While it is null, every entry is shown, even though
     * the adapter hides the more button for a null user.
     */
    public UserAccount deck;
    public final SearchView searchView;
    public CollectionEntity collection;
    public ForwardingFunction helper;

    public DeckListView(LayoutInflater inflater, ViewGroup container, EditorPresenter host) {
        SearchView searchView;
        rootView = inflater.inflate(R.layout.deck_list_screen, container, false);
        this.host = host;
        searchView = host.getSearchView();
        this.searchView = searchView;

        header = rootView.findViewById(R.id.llBreadcrumbContainer);

        title = rootView.findViewById(R.id.tvToolbarTitle);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title follows the system font scale.
        title.setTextSize(2, 18.0f);

        AppCompatImageView breadcrumbArrow = rootView.findViewById(R.id.ivBreadcrumbsArrow);
        breadcrumbArrow.setVisibility(View.GONE);

        fab = rootView.findViewById(R.id.fab_add_deck);
        // The add button starts hidden and only appears once something else makes it visible.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new ActionClickListener(this, 1));

        recyclerView = rootView.findViewById(R.id.rvDeckCards);

        Object spanSizeLookup = GridLayoutManager.P;

        Context context = rootView.getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(2);
        recyclerView.setLayoutManager(layoutManager);

        DeckCardAdapter.DeckCardListener deckAdapter = new DeckCardAdapter.DeckCardListener() {

            @Override
            public boolean isMenuEnabled() {
                // Always true here, so in this screen the more button depends only on the user.
                return true;
            }

            @Override
            public void onDeckClick(ModuleEntity module) {
                Iterator iterator = Collections.unmodifiableSet((Set) listeners).iterator();
                while (iterator.hasNext()) {
                    CardListListener listener = (CardListListener) iterator.next();
                    listener.onDeckClicked(module);
                }
            }

            @Override
            public void onDeckMenuClick(View view, ModuleEntity module) {
                Context ctx = view.getContext();
                L_2 popup = new L_2(ctx, view);
                k.f_2 menuInflater = new k.f_2(ctx);
                androidx.appcompat.view.menu.f_2 m = popup.a;
                menuInflater.inflate(R.menu.deck_card_menu, m);
                MenuItem info = m.findItem(R.id.action_info);
                MenuItem share = m.findItem(R.id.action_share);
                MenuItem move = m.findItem(R.id.action_move);
                MenuItem jumble = m.findItem(R.id.action_jumble);
                MenuItem footer = m.findItem(R.id.action_footer);
                MenuItem rename = m.findItem(R.id.action_rename);
                MenuItem hideResults = m.findItem(R.id.action_hide_results);
                MenuItem delete = m.findItem(R.id.action_delete);
                MenuItem export = m.findItem(R.id.action_export);
                // Editing entries are hidden unless the user may manage this deck.
                if (deck != null && !deck.isSuperUser()) {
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
                // The dispatcher carries the module this menu was opened for, so an item choice
                // acts on that deck.
                popup.c = new TaskCallbackDispatcher(4, this, module);
                androidx.appcompat.view.menu.i_2 popupHelper = popup.b;
                if (!popupHelper.b()) {
                    if (popupHelper.e == null) {
                        // The anchor is the clicked view passed in, so this throws only if no
                        // anchor was set.
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popupHelper.d(0, 0, false, false);
                }
            }
        };

        adapter = new DeckCardAdapter(inflater, deckAdapter);
        recyclerView.setAdapter(adapter);
    }

    public String getQuery() {
        return searchView.getQuery().toString();
    }

    public void setLoading(boolean loading) {
        host.setLoading(loading);
    }

    public void observeDecks(q_2 owner, h0_2<ModuleEntity> decks) {
        adapter.k(owner, decks);
    }

    public void resetSearch(String newDeck) {
        SearchView sv = searchView;
        // The query text is cleared before the shared search view is collapsed.
        sv.t("", true);
        sv.setIconified(true);
    }

    public void setRefreshing(boolean refreshing) {
        host.setRefreshing(refreshing);
    }

    public void setTitleText(CharSequence text) {
        host.setTitle(text);
    }
}
