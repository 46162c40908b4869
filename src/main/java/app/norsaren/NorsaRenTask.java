/*
 * Packs one deck into a zip archive in the app cache, then hands the file to the DeckExporter on
 * the main thread. The archive is named from the sanitized collection title plus the LXP
 * extension. It holds a decks folder with the exported deck JSON and an images folder with the
 * deck's local cover image, if any, both staged under a fresh timestamp-named cache folder. Any
 * failure is logged and its message passed to runTask.
 */
package app.norsaren;

import android.content.Context;
import android.net.Uri;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.utils.annotation.SwitchRunnableTask;
import com.zalvefen.android.utils.collection.CacheFolders;

import java.io.File;

import net.lingala.zip4j.ZipFile;

import timber.log.Timber;

import app.files.AppExecutors;
import app.files.FileType;
import app.files.FileUtils;
import app.files.NameSanitizer;

public final class NorsaRenTask implements Runnable {

    public final DeckExporter deckFileManager;

    public NorsaRenTask(DeckExporter deckFileManager, ModuleEntity moduleEntity, Database database, String deckId) {
        this.deckFileManager = deckFileManager;
        this.deck = moduleEntity;
        this.database = database;
        this.deckId = deckId;
    }

    public final ModuleEntity deck;
    public final Database database;
    public final String deckId;

    @Override
    public final void run() {
        String fileName;
        ModuleEntity moduleEntity = this.deck;
        Database database = this.database;
        String deckId = this.deckId;
        DeckExporter deckFileManager;

        deckFileManager = this.deckFileManager;
        Context context = deckFileManager.context;

        FileType lxp = FileType.LXP;
        try {
            fileName = NameSanitizer.sanitize(moduleEntity.collection) + "." + lxp.extension;

            File file = new File(context.getCacheDir(), fileName);
            // A leftover archive from an earlier export is removed first, because zip4j's ZipFile
            // adds to an existing archive instead of replacing it. The log line runs only if the
            // deletion succeeded.
            if (file.exists() && file.delete()) {
                Object[] objArr = {file.getAbsolutePath()};
                Timber.d("> deleted prev file %s", objArr);
            }
            File cacheDir = context.getCacheDir();
            // A folder named after the current time in milliseconds keeps each export's staging
            // files apart from earlier ones.
            File cacheFolder = CacheFolders.createFolder(cacheDir, String.valueOf(System.currentTimeMillis()), true);
            File folder = CacheFolders.createFolder(cacheFolder, "decks", false);
            File folderImages = CacheFolders.createFolder(cacheFolder, "images", false);

            try (ZipFile zipWriter = new ZipFile(file)) {
                File jsonFolder = DeckExporter.exportDeckJson(context, database.cardDao(), moduleEntity);
                FileUtils.copyFile(jsonFolder, new File(folder, jsonFolder.getName()));

                String imagePath = moduleEntity.image;
                int hasLocalImage = imagePath != null && imagePath.startsWith("file://") ? 1 : 0;

                if (hasLocalImage != 0) {
                    Uri uri = Uri.parse(moduleEntity.image);
                    File localFile2 = new File(uri.getPath());

                    File file4 = new File(folderImages, localFile2.getName());
                    FileUtils.copyFile(localFile2, file4);
                }
                zipWriter.addFolder(folder);
                zipWriter.addFolder(folderImages);
            }
            // This runs after try-with-resources has closed the ZipFile, so the archive is
            // complete when the exporter receives it along with the deck id.
            SwitchRunnableTask switchRunnableTask = new SwitchRunnableTask(deckFileManager, file, deckId, 3);
            ((AppExecutors.MainThreadExecutor) deckFileManager.executor).execute(switchRunnableTask);
        } catch (Exception e) {
            Timber.e(e);
            deckFileManager.runTask(e.getMessage());
        }
    }
}
