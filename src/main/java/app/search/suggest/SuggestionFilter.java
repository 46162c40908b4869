/*
 * A Filter that gets a suggestion Cursor through its adapter, cast to T_2, and hands the Cursor
 * back to that adapter. Android's Filter runs performFiltering on a worker thread and
 * publishResults on the UI thread.
 */
package app.search.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.T_2;

public final class SuggestionFilter extends Filter {

	public SuggestionCursorAdapter adapter;

	@Override
	public CharSequence convertResultToString(Object resultValue) {
		// The adapter must be a T_2, and each result value must be a Cursor.
		return ((T_2)adapter).d((Cursor) resultValue);
	}

	@Override
	public FilterResults performFiltering(CharSequence constraint) {
		T_2 suggestions = (T_2) adapter;
		// A null constraint is queried as an empty string.
		String query = constraint == null ? "" : constraint.toString();
		View searchView = suggestions.r;
		Cursor cursor = null;
		// Only query while the search view is actually shown
		if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
			try {
				cursor = suggestions.h(suggestions.s, query);
				if (cursor != null) {
					// Runs the query here instead of on first access
					cursor.getCount();
				}
			} catch (RuntimeException e) {
				// A failed query is logged and treated as no results instead of being thrown out
				// of the worker thread.
				Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
				cursor = null;
			}
		}
		FilterResults results = new FilterResults();
		// The count is 0 and the values are null when the view is hidden, the query failed or it
		// returned no cursor.
		if (cursor != null) {
			results.count = cursor.getCount();
			results.values = cursor;
		} else {
			results.count = 0;
			results.values = null;
		}
		return results;
	}

	@Override
	public void publishResults(CharSequence constraint, FilterResults results) {
		Cursor oldCursor = this.adapter.cursor;
		// With null values the adapter keeps its old cursor. The same cursor is never passed to it
		// again.
		if (results.values != null && results.values != oldCursor) {
			((T_2)this.adapter).c((Cursor) results.values);
		}
	}
}
