/*
 * Performs one of two single-row updates chosen by kind, casting the shared presenter and dao
 * fields to match. Kind 0 sets a collection's icon through CollectionDao and on success posts an
 * UpdateCallback with code 12 to an ImagePresenter's executor. Any other kind renames a deck
 * through ModuleEntityDao and posts code 16 to a DeckUpdatePresenter. An update reporting anything
 * other than exactly one changed row sends an error message to runTask instead.
 */
package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.models.CollectionDao;
import com.zalvefen.android.databases.models.ModuleEntityDao;

import app.norsaren.DeckUpdatePresenter;

import org.eu.thedoc.basemodule.common.BaseDao;
import org.eu.thedoc.basemodule.common.ListenerTask;

import updates.UpdateCallback;
import app.files.AppExecutors;

/**
 * Handles the update of the image associated with a collection.
 */
public final class CollectionUpdateTask implements Runnable {
    public final ListenerTask presenter;
    public final BaseDao dao;
    /**
     * Row id to update; name is the new icon name for kind 0 and the new deck title otherwise.
     */
    public final int id;
    public final String name;
    public final int kind;

    public CollectionUpdateTask(ListenerTask presenter, BaseDao dao, int id, String name, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.dao = dao;
        this.id = id;
        this.name = name;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ImagePresenter _this = (ImagePresenter) this.presenter;
                final int id = this.id;
                final String imageName = this.name;
                int retValue = ((CollectionDao) this.dao).updateIcon(id, imageName);
                // Only a count of exactly 1 is success, so an id matching no row, which gives 0,
                // is reported as a failure.
                if (retValue == 1) {
                    ((AppExecutors.TaskExecutor) _this.executor).execute(new UpdateCallback(_this, 12));
                } else {
                    _this.runTask("Unable to update image for collection");
                }
                return;
            }
            default: {
                final DeckUpdatePresenter _this = (DeckUpdatePresenter) this.presenter;
                final String imageName = this.name;
                final ModuleEntityDao dao = (ModuleEntityDao) this.dao;
                final int id = this.id;
                final int retValue = dao.updateTitle(id, imageName);
                if (retValue == 1) {
                    ((AppExecutors.TaskExecutor) _this.executor).execute(new UpdateCallback(_this, 16));
                } else {
                    // The message carries the id, for example "Unable to rename deck 7".
                    _this.runTask("Unable to rename deck " + id);
                }
            }
        }
    }
}
