package app.filter;

import app.ui.ThemedFragment;

import search.FilterFragment;

/**
 * The deck search screen as LiveDataObserver's default kind names it: the fragment whose search
 * view (views, a FilterFragment) shows the paged decks. search.SearchFragment is that screen.
 */
public abstract class ItemsFragment extends ThemedFragment {
    public FilterFragment views;
}
