package com.zalvefen.android.utils.collection;

import android.content.Context;

/**
 * Holds the collection presenters shared by the screens: import and restore (presenter) and saved
 * or loaded collections (updates), and the home screen's paged collections (cache).
 */
public final class CollectionServices {
    public final CollectionPresenter presenter;
    public final CollectionUpdates itemObservers = new CollectionUpdates();
    public final CollectionCache cache = new CollectionCache();

    public CollectionServices(Context context) {
        presenter = new CollectionPresenter(context);
    }
}
