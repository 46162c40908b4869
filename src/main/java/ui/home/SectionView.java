/*
 * Builds the home section screen from one inflated layout that holds five horizontal lists, and
 * reports user actions to its SelectionPresenter listeners. The constructor gives each
 * RecyclerView a layout manager and an adapter, passing this object as the item callback. It also
 * gives four header TextViews the shared expand icon and a click listener. Record, deck and item
 * clicks from the adapters fan out to every registered listener, while long-click, share and menu
 * queries are answered false. Search visibility is delegated to the host EditorPresenter.
 */
package ui.home;

import app.editor.EditorPresenter;
import app.study.ClickDispatcher;
import app.collections.DeckListAdapter;
import app.decks.DeckCardAdapter;
import app.files.Dimensions;
import modulelist.ModuleAdapter;
import ui.text.IconSpec;
import ui.text.IconTextDrawable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.ModuleEntity;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class SectionView extends SelectionPresenter implements DeckListAdapter.DeckItemListener, DeckCardAdapter.DeckCardListener, ModuleAdapter.Listener {
    public final DeckListAdapter collectionAdapter;
    public final ModuleAdapter chipAdapter;
    public final DeckCardAdapter tagAdapter;
    public final TagAdapter bookAdapter;
    public final DeckCardAdapter collectionTagAdapter;
    /**
     * The presenter that supplies the search view and receives setSearchActive.
     */
    public final EditorPresenter host;
    public final SearchView searchView;
    /** True only while the home screen is started (HomeFragment sets it in onStart, clears it in onStop). */
    public boolean isExpanded;

    public SectionView(LayoutInflater layoutInflater, ViewGroup viewGroup, EditorPresenter editorPresenter) {
        // Every findViewById below looks in this inflated root, so the layout must hold all five
        // lists and all four headers.
        this.root = layoutInflater.inflate(2131558481, viewGroup, false);
        this.host = editorPresenter;
        // The search view is taken from the host once, at construction.
        this.searchView = editorPresenter.getSearchView();
        // One drawable instance is shared by all four headers as their end icon.
        IconTextDrawable expandIcon = new IconTextDrawable(this.root.getContext(), new IconSpec("miro expand more"));
        RecyclerView recyclerView = (RecyclerView) this.root.findViewById(2131362175);
        this.root.getContext();
        // The span counts 3 and 4 below set how many items fit across the width outside portrait.
        recyclerView.setLayoutManager(new HalfWidthLayoutManager(this, 3));
        this.collectionAdapter = new DeckListAdapter(layoutInflater, this);
        recyclerView.setAdapter(this.collectionAdapter);
        TextView textView = (TextView) this.root.findViewById(2131362616);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, expandIcon, null);
        // The value 8 is converted to pixels for the current display before it is used as the gap
        // between text and icon.
        textView.setCompoundDrawablePadding(Dimensions.toPixels(this.root.getContext(), 8));
        textView.setOnClickListener(new ClickDispatcher(this, 1));
        RecyclerView recyclerView2 = (RecyclerView) this.root.findViewById(2131362177);
        this.root.getContext();
        recyclerView2.setLayoutManager(new HalfWidthLayoutManager(this, 3));
        this.chipAdapter = new ModuleAdapter(layoutInflater, this);
        recyclerView2.setAdapter(this.chipAdapter);
        TextView textView2 = (TextView) this.root.findViewById(2131362618);
        textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, expandIcon, null);
        textView2.setCompoundDrawablePadding(Dimensions.toPixels(this.root.getContext(), 8));
        // Clicking this header calls onSelectAll on every listener.
        textView2.setOnClickListener(new ClickListener(this, 0));
        RecyclerView recyclerView3 = (RecyclerView) this.root.findViewById(2131362178);
        this.root.getContext();
        recyclerView3.setLayoutManager(new HalfWidthLayoutManager(this, 4));
        this.tagAdapter = new DeckCardAdapter(layoutInflater, this);
        recyclerView3.setAdapter(this.tagAdapter);
        TextView textView3 = (TextView) this.root.findViewById(2131362619);
        textView3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, expandIcon, null);
        textView3.setCompoundDrawablePadding(Dimensions.toPixels(this.root.getContext(), 8));
        // This header's listener is the ClickDispatcher from app.decks, a different class from the
        // first header's.
        textView3.setOnClickListener(new app.decks.ClickDispatcher(this, 1));
        RecyclerView recyclerView4 = (RecyclerView) this.root.findViewById(2131362174);
        // This list instead lays its items out in a horizontal staggered grid of three rows.
        recyclerView4.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        this.bookAdapter = new TagAdapter(layoutInflater, this);
        recyclerView4.setAdapter(this.bookAdapter);
        RecyclerView recyclerView5 = (RecyclerView) this.root.findViewById(2131362176);
        this.root.getContext();
        recyclerView5.setLayoutManager(new HalfWidthLayoutManager(this, 4));
        // Both DeckCardAdapters use this object as their listener, so clicks from either list
        // reach the same callbacks.
        this.collectionTagAdapter = new DeckCardAdapter(layoutInflater, this);
        recyclerView5.setAdapter(this.collectionTagAdapter);
        TextView textView4 = (TextView) this.root.findViewById(2131362617);
        textView4.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, expandIcon, null);
        textView4.setCompoundDrawablePadding(Dimensions.toPixels(this.root.getContext(), 8));
        // Clicking this header calls onSearchClosed on every listener.
        textView4.setOnClickListener(new ActionClickListener(this, 0));
    }

    /**
     * Long clicks, sharing and the menu are answered false for every entity.
     */
    @Override
    public final boolean onItemLongClick(View view, ItemRecord itemRecord) {
        return false;
    }

    @Override
    public final boolean isShareAllowed() {
        return false;
    }

    @Override
    public final boolean isMenuEnabled() {
        return false;
    }

    /**
     * Menu clicks on collections and decks are ignored.
     */
    @Override
    public final void onItemMenuClicked(View view, CollectionEntity collectionEntity) {
    }

    @Override
    public final void onRecordClick(ItemRecord itemRecord) {
        // Walks a read-only view of the listener set; every listener receives the record through
        // onItemAdded.
        for (Iterator iterator = Collections.unmodifiableSet((Set) listeners).iterator(); iterator.hasNext();) {
            SelectionPresenter.Listener listener = (SelectionPresenter.Listener) iterator.next();
            listener.onItemAdded(itemRecord);
        }
    }

    @Override
    public final void onDeckClick(ModuleEntity moduleEntity) {
        // A deck click is reported to every listener as onCollectionSelected.
        for (Iterator iterator = Collections.unmodifiableSet((Set) listeners).iterator(); iterator.hasNext();) {
            SelectionPresenter.Listener listener = (SelectionPresenter.Listener) iterator.next();
            listener.onCollectionSelected(moduleEntity);
        }
    }

    @Override
    public final void onItemClicked(CollectionEntity collectionEntity) {
        for (Iterator iterator = Collections.unmodifiableSet((Set) listeners).iterator(); iterator.hasNext();) {
            SelectionPresenter.Listener listener = (SelectionPresenter.Listener) iterator.next();
            listener.onItemClicked(collectionEntity);
        }
    }

    @Override
    public final void onDeckMenuClick(View view, ModuleEntity moduleEntity) {
    }

    /**
     * Shows or hides search through the host presenter.
     */
    public final void setSearchActive(boolean active) {
        host.setSearchVisible(active);
    }
}
