/*
 * Word lookup task whose runTask sends the key to a WordLookupRunnable on the background executor
 * instead of the base DispatchRunnable. WordListener adds callbacks for a found word and for no
 * result.
 */
package org.eu.thedoc.basemodule.tasks;

import org.eu.thedoc.basemodule.common.ListenerTask;
import org.eu.thedoc.basemodule.databases.models.dictionary.WordModel;

import app.files.AppExecutors;

public final class WordLookupTask extends ListenerTask<WordLookupTask.WordListener> {

    @Override
    public final void runTask(String key){
        ((AppExecutors.BackgroundExecutor) executor).execute(new WordLookupRunnable(this, key));
    }

    public interface WordListener extends Listener {
        void onWordLoaded(WordModel model);
        void onNoResult();
    }
}
