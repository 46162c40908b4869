package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;

import app.files.AppExecutors;
import app.norsaren.DeckListPresenter;

import java.util.Collections;
import java.util.Set;

/**
 * Saves a new deck into a collection unless the collection already holds a deck of that name.
 * The views hear showEmpty when the deck was created and showDecks when the name is taken.
 */
public final class ImportOrSaveTask implements Runnable {
    public final DeckListPresenter presenter;
    public final ModuleEntity deck;
    public final ModuleEntityDao dao;
    public final CollectionEntity collection;

    public ImportOrSaveTask(DeckListPresenter presenter, ModuleEntity deck, ModuleEntityDao dao, CollectionEntity collection) {
        this.presenter = presenter;
        this.deck = deck;
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public void run() {
        final DeckListPresenter _this = presenter;
        try {
            final boolean exists = dao.existsByTitleAndIcon(collection.title, deck.collection);
            if (!exists) {
                deck.setId((int) dao.insert(deck));
            }
            ((AppExecutors.MainThreadExecutor) _this.executor).execute(() -> {
                for (Object view : Collections.unmodifiableSet((Set) _this.listeners)) {
                    if (exists) ((DeckListPresenter.View2) view).showDecks();
                    else ((DeckListPresenter.View2) view).showEmpty();
                }
            });
        } catch (Exception exception) {
            _this.runTask(exception.toString());
        }
    }
}
