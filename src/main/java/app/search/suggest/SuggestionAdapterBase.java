/*
 * Adds public layout, dropDownLayout and LayoutInflater fields to SuggestionCursorAdapter.
 */
package app.search.suggest;

import android.view.LayoutInflater;

public abstract class SuggestionAdapterBase extends SuggestionCursorAdapter {

	public int layout;
	public int dropDownLayout;

	public LayoutInflater inflater;
}
