/*
 * Builds the dashboard screen and turns its widget events into SearchListener callbacks. The
 * constructor inflates the layout, registers itself on the status chip group and gives the list an
 * ItemListAdapter whose clicks go through ItemClickForwarder. Chip changes and item clicks
 * therefore both reach the listener set inherited from SearchController. Query text and the
 * progress indicator are not held here; they are read from or forwarded to the EditorPresenter.
 */
package search;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.zalvefen.android.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import app.editor.EditorPresenter;

public final class FilterFragment extends SearchController implements ChipGroup.OnCheckedStateChangeListener {
    public final ItemListAdapter adapter;
    public final EditorPresenter callbacks;
    public final ChipGroup categoryChips;
    public final HorizontalScrollView chipScroll;
    public final LayoutInflater inflater;
    public final RecyclerView list;
    public final SearchView searchView;
    public final ChipGroup statusChips;

    public FilterFragment(LayoutInflater layoutInflater, ViewGroup viewGroup, EditorPresenter editorPresenter) {
        // The layout is inflated with attachToRoot false, so the caller must add rootView to its
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.fragment_dashboard, viewGroup, false);
        this.inflater = layoutInflater;
        this.callbacks = editorPresenter;
        this.searchView = editorPresenter.getSearchView();
        this.categoryChips = (ChipGroup) this.rootView.findViewById(R.id.category_chips);
        ChipGroup chipGroup = (ChipGroup) this.rootView.findViewById(R.id.status_chips);
        this.statusChips = chipGroup;
        // Only the status chips report changes to this class; the category chips and the chip
        // scroll view are looked up but get no listener here.
        chipGroup.setOnCheckedStateChangeListener(this);
        this.chipScroll = (HorizontalScrollView) this.rootView.findViewById(R.id.chip_scroll);
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.content_list);
        this.list = recyclerView;
        this.rootView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.rootView.getContext()));
        ItemListAdapter itemListAdapter = new ItemListAdapter(layoutInflater, new ItemClickForwarder(this));
        this.adapter = itemListAdapter;
        this.list.setAdapter(itemListAdapter);
    }

    public final void setRefreshing(boolean refreshing) {
        this.callbacks.setProgressVisible(refreshing);
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener
    public final void onCheckedChanged(ChipGroup group, java.util.List<Integer> checkedIds) {
        String str;
        // Only the single checked chip id is read, and checkedIds is ignored. When no chip is
        // checked, the id is View.NO_ID, which matches no case and yields "filter-all"; any chip
        // id not listed does the same. Example: if filterPro is unchecked and nothing else is
        // checked, listeners receive "filter-all".
        int checkedChipId = group.getCheckedChipId();
        if (checkedChipId == R.id.filterBookmarked) {
            str = "filter-bookmarked";
        } else if (checkedChipId == R.id.filterCompleted) {
            str = "filter-completed";
        } else if (checkedChipId == R.id.filterAnnotated) {
            str = "filter-annotated";
        } else if (checkedChipId == R.id.filterLatest) {
            str = "filter-latest";
        } else if (checkedChipId == R.id.filterMyDecks) {
            str = "filter-my-decks";
        } else if (checkedChipId == R.id.filterReading) {
            str = "filter-reading";
        } else if (checkedChipId == R.id.filterRecommended) {
            str = "filter-recommended";
        } else if (checkedChipId == R.id.filterFree) {
            str = "filter-free";
        } else if (checkedChipId == R.id.filterPro) {
            str = "filter-pro";
        } else {
            str = "filter-all";
        }
        // Every registered listener receives the same key, in the listener set's iteration order.
        Iterator it = Collections.unmodifiableSet((Set) this.listeners).iterator();
        while (it.hasNext()) {
            ((SearchController.SearchListener) it.next()).onFilterChanged(str);
        }
    }

    public final String getQuery() {
        return this.searchView.getQuery().toString();
    }

    /**
     * query must be non-null because isEmpty is called on it. Passing true submits the text; an
     * empty query collapses the view, while any other text expands it.
     */
    public final void setQuery(String query) {
        SearchView searchView = this.searchView;
        searchView.setQuery(query, true);
        searchView.setIconified(query.isEmpty());
    }
}
