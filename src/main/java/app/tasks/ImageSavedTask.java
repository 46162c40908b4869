package app.tasks;

import java.io.File;
import java.util.Collections;

import app.images.ImageStore;

/**
 * Posted to the main thread once ImageSaveTask has copied an image: kind 2 hands the saved file
 * and the id of the collection or deck it was saved for to the store's listeners.
 */
public final class ImageSavedTask implements Runnable {
    public final ImageStore store;
    public final int id;
    public final int kind;
    public final File file;

    public ImageSavedTask(ImageStore store, int id, int kind, File file) {
        this.store = store;
        this.id = id;
        this.kind = kind;
        this.file = file;
    }

    @Override
    public void run() {
        for (Object listener : Collections.unmodifiableSet(store.listeners)) {
            ((ImageStore.ImageStoreCallback) listener).onImageSaved(id, file);
        }
    }
}
