package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;

import events.ActionEventHandler;

/**
 * The study screen's one-off load when a deck opens (DeckObserver, kind 3): records the time the
 * deck was opened in its lastAccessed column, on the handler's executor.
 */
public final class CollectionRunnable implements Runnable {
    public final ActionEventHandler handler;
    public final ModuleEntityDao dao;
    public final ModuleEntity deck;
    public final int kind;

    public CollectionRunnable(ActionEventHandler handler, ModuleEntityDao dao, ModuleEntity deck, int kind) {
        this.handler = handler;
        this.dao = dao;
        this.deck = deck;
        this.kind = kind;
    }

    @Override
    public void run() {
        dao.updateTimestamp(deck.getId(), System.currentTimeMillis());
    }
}
