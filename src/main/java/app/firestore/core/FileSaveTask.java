package app.firestore.core;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.utils.cdn.CdnActionTask;
import com.zalvefen.android.utils.cdn.EncryptedDeckImporter;
import com.zalvefen.android.utils.migrations.CommandMigrator;

import java.util.List;

import app.files.AppExecutors;
import timber.log.Timber;

/**
 * kind 2 downloads each listed package from the CDN in order and applies its commands to the
 * database, on a worker; the importer's listeners then hear of the import on the main thread. The
 * first failure stops the run and reaches them as a message.
 */
public final class FileSaveTask implements Runnable {
    public final EncryptedDeckImporter importer;
    public final List<String> files;
    public final Database database;
    public final int kind;

    public FileSaveTask(EncryptedDeckImporter importer, List<String> files, Database database, int kind) {
        this.importer = importer;
        this.files = files;
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (String file : files) {
            try {
                CommandMigrator.processCommands(database, importer.download(file));
            } catch (Exception e) {
                Timber.e(e);
                importer.runTask(e.getMessage());
                return;
            }
        }
        ((AppExecutors.TaskExecutor) importer.executor).execute(new CdnActionTask(importer, null, null, 1));
    }
}
