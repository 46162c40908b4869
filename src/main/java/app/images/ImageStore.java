/*
 * Holds the app context and an "images" folder under the app's files directory, and creates the
 * folder during construction if it is absent. Listeners receive onImageSaved with a type and a
 * file.
 */
package app.images;

import android.content.Context;

import timber.log.Timber;

import org.eu.thedoc.basemodule.common.ListenerTask;

import java.io.File;

public final class ImageStore extends ListenerTask<ImageStore.ImageStoreCallback> {
    public final Context context;
    public final File imagesDir;

    public ImageStore(Context context) {
        this.context = context;
        this.imagesDir = new File(context.getFilesDir(), "images");
        if (!this.imagesDir.exists() && this.imagesDir.mkdir()) {
            Timber.d("created images folder %s", this.imagesDir.getPath());
        }
    }

    public interface ImageStoreCallback extends ListenerTask.Listener {
        void onImageSaved(int type, File file);
    }
}
