/*
 * Builds the search screen from its layout. It hides the floating button and shows notes in a
 * vertical list through ItemAdapter. A tap on a row goes out as a position to each registered
 * search listener. Query text and toolbar or search visibility are read and set through the
 * SearchView and presenter taken from the host.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvefen.android.R;

import java.util.Collections;

import app.editor.EditorPresenter;

public final class SearchScreen extends SearchListenerBase {
  public final EditorPresenter host;
  public final SearchView searchView;
  public final ItemAdapter adapter;

  public SearchScreen(LayoutInflater inflater, ViewGroup parent, EditorPresenter host) {
    rootView = inflater.inflate(R.layout.fragment_search, parent, false);
    this.host = host;
    // The SearchView belongs to the host presenter, so query reads and writes here act on the
    // host's view.
    searchView = host.getSearchView();

    var fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
    fab.setVisibility(View.GONE);

    var recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
    // Fans one row click out to each registered listener with the clicked position.
    ItemAdapter.ItemClickListener clickListener = (position) -> {
      for (var listener : Collections.unmodifiableSet(listeners)) {
        listener.onItemSelected(position);
      }
    };
    adapter = new ItemAdapter(inflater, clickListener);
    recyclerView.setAdapter(adapter);
  }

  public String getQuery() {
    return searchView.getQuery().toString();
  }

  public void setQuery(String query) {
    // Passing true also submits the query, so the view's query-text listener is notified.
    searchView.setQuery(query, true);
    // An empty query collapses the view to its icon; any other text expands it.
    searchView.setIconified(query.isEmpty());
  }

  public void setPrimaryFilter(boolean value) {
    host.setToolbarVisible(value);
  }

  public void setSecondaryFilter(boolean value) {
    host.setSearchVisible(value);
  }
}
