package com.zalvefen.android.utils.cdn;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.utils.migrations.CommandMigrator;

import java.io.FileNotFoundException;
import java.util.Collections;

import app.files.AppExecutors;
import app.norsaren.DeckJsonPresenter;
import app.norsaren.DeckStatsPresenter;
import modules.ModuleSyncManager;
import timber.log.Timber;

/**
 * kind 0 downloads a deck package from the CDN and applies its commands to the database, on a
 * worker; kind 1 then tells the importer's listeners on the main thread. kind 3 hands a loaded deck
 * and its request code to the deck presenter's listeners. A failure reaches the listeners as a
 * message. kind 4 copies a deck, on a worker; kind 6 then tells the deck stats presenter's listeners
 * on the main thread. kind 5 syncs a module from the CDN.
 */
public final class CdnActionTask implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public CdnActionTask(Object target, Object arg1, Object arg2, int kind) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                EncryptedDeckImporter importer = (EncryptedDeckImporter) target;
                try {
                    CommandMigrator.processCommands((Database) arg1, importer.download((String) arg2));
                } catch (Exception e) {
                    Timber.e(e);
                    importer.runTask(e.getMessage());
                    return;
                }
                ((AppExecutors.TaskExecutor) importer.executor).execute(new CdnActionTask(importer, null, null, 1));
                return;
            }
            case 1:
                for (Object listener : Collections.unmodifiableSet(((EncryptedDeckImporter) target).listeners)) {
                    ((EncryptedDeckImporter.ImportListener) listener).onImportComplete();
                }
                return;
            case 3:
                for (Object listener : Collections.unmodifiableSet(((DeckJsonPresenter) target).listeners)) {
                    ((DeckJsonPresenter.DeckJsonCallback) listener).onDeckLoaded((ModuleEntity) arg1, (String) arg2);
                }
                return;
            case 4: {
                // A deck's copy: a new deck of the same collection with the stored deck's fields,
                // under the first free name of "<name> (copy)", "<name> (copy 2)", ...; its cards
                // and its study state are not copied.
                DeckStatsPresenter presenter = (DeckStatsPresenter) target;
                ModuleEntityDao dao = (ModuleEntityDao) arg1;
                ModuleEntity deck = (ModuleEntity) arg2;
                try {
                    ModuleEntity copy = dao.findById(deck.getId());
                    if (copy == null) throw new FileNotFoundException("No deck " + deck.collection);
                    String name = copy.collection + " (copy)";
                    for (int n = 2; dao.existsByTitleAndIcon(copy.title, name); n++) name = copy.collection + " (copy " + n + ")";
                    copy.setId(0);
                    copy.collection = name;
                    copy.bookmark = false;
                    copy.completed = false;
                    dao.insert(copy);
                } catch (Exception e) {
                    Timber.e(e);
                    presenter.runTask(e.getMessage());
                    return;
                }
                ((AppExecutors.TaskExecutor) presenter.executor).execute(new CdnActionTask(presenter, null, null, 6));
                return;
            }
            case 6:
                for (Object listener : Collections.unmodifiableSet(((DeckStatsPresenter) target).listeners)) {
                    ((DeckStatsPresenter.View2) listener).showStatsUpdated();
                }
                return;
            case 5: {
                // A module's sync: the package of the market item that installs the module is
                // downloaded and applied again; the list hears that the sync is over either way.
                ModuleSyncManager sync = (ModuleSyncManager) target;
                Database db = (Database) arg1;
                ItemRecord module = (ItemRecord) arg2;
                try {
                    MarketItem item = db.marketItemDao().findModule(module.title);
                    if (item == null) throw new FileNotFoundException("No package for module " + module.title);
                    CommandMigrator.processCommands(db, new EncryptedDeckImporter().download(item.getFile()));
                } catch (Exception e) {
                    Timber.e(e, "module-sync failed");
                }
                sync.onSyncFinished();
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
