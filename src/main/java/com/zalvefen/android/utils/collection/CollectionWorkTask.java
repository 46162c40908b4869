/*
 * Runs a collection job chosen by kind; only kind 0 is handled, and any other kind does nothing.
 * Kind 0 deletes the cards and decks of the collection named by payload, and also the collection
 * itself when flag is set. It then posts a SubscriptionTask carrying the title to the presenter's
 * executor.
 */
package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.Database;

import dispatch.SubscriptionTask;

import app.files.AppExecutors;

/**
 * Handles other actions on collections.
 * Kind 0 deletes a collection's decks and cards.
 */
public final class CollectionWorkTask implements Runnable {

    public final Object target;
    public final Object data;
    public final Object payload;
    public final boolean flag;
    public final int kind;

    public CollectionWorkTask(Object target, Object data, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                final Database database = (Database) this.data;
                final String title = (String) this.payload;
                final boolean isAll = this.flag;
                final DeleteCollectionPresenter _this = (DeleteCollectionPresenter) this.target;
                try {
                    // The success task is posted only after deleteContents returns, so an
                    // exception skips it and its text goes to runTask; deletions made before the
                    // exception are not undone here.
                    DeleteCollectionPresenter.deleteContents(database, title, isAll);
                    ((AppExecutors.TaskExecutor) _this.executor).execute(new SubscriptionTask(_this, title, 6));
                } catch (Exception exception) {
                    _this.runTask(exception.toString());
                }
                return;
            }
        }
    }
}
