/*
 * Renames a collection after checking that no collection already has the new title. It then moves
 * the collection's decks to the new title and posts a DispatchRunnable to the presenter's
 * executor. A taken name or a failed update is reported through runTask.
 */
package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.Database;

import app.files.AppExecutors;
import app.work.DispatchRunnable;

/**
 * Handles renaming collections.
 */
public final class RenameCollectionTask implements Runnable {

    public final RenameCollectionPresenter presenter;
    public final Database database;
    public final String newName;
    public final int collectionId;

    public RenameCollectionTask(RenameCollectionPresenter presenter, Database database, String newName, int collectionId) {
        this.presenter = presenter;
        this.database = database;
        this.newName = newName;
        this.collectionId = collectionId;
    }

    @Override
    public void run() {
        final RenameCollectionPresenter _this = presenter;
        final String newName = this.newName;
        final int collectionId = this.collectionId;
        final Database database = this.database;
        final boolean exists = database.collectionDao().existsByTitle(newName);
        if (!exists) {
            // The old title is read before the update because the decks are matched by it
            // afterwards; reading it after the update would return the new name.
            final String oldName = database.collectionDao().getById(collectionId).title;
            final int updated = database.collectionDao().updateImage(collectionId, newName);
            // Decks are renamed only when exactly one collection row changed; any other count is
            // reported as a failure and leaves the decks untouched.
            if (updated == 1) {
                // update deck's title
                database.deckDao().renameCollection(newName, oldName);

                ((AppExecutors.TaskExecutor) _this.executor).execute(new DispatchRunnable(_this, 5));
            } else {
                _this.runTask("Unable to rename collection");
            }
        } else {
            _this.runTask("Already exists. Choose another name.");
        }
    }
}
