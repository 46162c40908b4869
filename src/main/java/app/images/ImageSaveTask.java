/*
 * Copies an image chosen by content Uri into the store's images folder, under a name built from a
 * collection or deck title. It then hands the saved file to the store's executor as an
 * ImageSavedTask. Failures are not thrown. A null name or any exception is reported through the
 * store's runTask as a message.
 */
package app.images;

import app.files.FileUtils;
import app.files.NameSanitizer;
import app.files.AppExecutors;
import app.io.QuietCloser;
import org.apache.commons.io.IOUtils;
import timber.log.Timber;
import app.tasks.ImageSavedTask;
import app.util.CommonUtils;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.ModuleEntity;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

public final class ImageSaveTask implements Runnable {
    public final ImageStore imageStore;
    /**
     * A mode of 0 names the file after a collection. A mode of 1 names it after a deck plus its
     * collection. Any other value leaves the name null and stops the task.
     */
    public final int mode;
    public final Database database;
    public final int itemId;
    public final Uri uri;

    public ImageSaveTask(ImageStore owner, int mode, Database db, int id, Uri uri) {
        this.imageStore = owner;
        this.mode = mode;
        this.database = db;
        this.itemId = id;
        this.uri = uri;
    }

    @Override
    public final void run() {
        Uri sourceUri = this.uri;
        ImageStore store = this.imageStore;
        Context appCtx = (Context) store.context;
        int type = this.mode;
        Database db = this.database;
        int id = this.itemId;
        try {
            String rawName = null;
            if (type == 0) {
                // Spaces become hyphens before sanitizing, so a title "My Set" gives
                // "collection-my-set" as the input to sanitize.
                rawName = NameSanitizer.sanitize("collection-" + db.collectionDao().getById(id).title.toLowerCase().replaceAll(" ", "-"));
            } else if (type == 1) {
                ModuleEntity entity = db.deckDao().findById(id);
                rawName = NameSanitizer.sanitize("collection-" + entity.title.toLowerCase().replaceAll(" ", "-") + "-deck-" + entity.collection.toLowerCase().replaceAll(" ", "-"));
            }
            if (rawName == null) {
                store.runTask("Image Name Is Null.");
                return;
            }
            String fileName = CommonUtils.getFileName(appCtx, sourceUri);
            String ext = FileUtils.getExtension(fileName);
            File targetDir = store.imagesDir;
            // The extension comes from the source's display name, not from its content type.
            File targetFile = new File(targetDir, rawName + "." + ext);
            // An existing file is never overwritten; findAvailableFileName picks another free name
            // in the same folder.
            if (targetFile.exists()) {
                String altName = FileUtils.findAvailableFileName(appCtx, Uri.fromFile(targetDir), rawName, ext);
                targetFile = new File(targetDir, altName);
            }
            Timber.d("image-name %s", targetFile.getName());
            ContentResolver r = appCtx.getContentResolver();
            InputStream ins = r.openInputStream(sourceUri);
            FileOutputStream out = new FileOutputStream(targetFile);
            IOUtils.copy(ins, out);
            // Closes the input and output quietly once the copy has finished, before the
            // saved-file task is queued.
            Arrays.stream(new Closeable[]{ins, out}).forEach(new QuietCloser());
            ((AppExecutors.TaskExecutor) store.executor).execute(new ImageSavedTask(store, id, 2, targetFile));
        } catch (Exception e) {
            // Any exception, including a lookup that finds no row, is passed to runTask as its
            // toString text.
            String msg = e.toString();
            store.runTask(msg);
        }
    }
}
