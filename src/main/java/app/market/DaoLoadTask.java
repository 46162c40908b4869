package app.market;

import app.modules.ModuleActionHandler;

import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.ModuleDao;

/**
 * Loads a module by its title in the background (a deep link's extras-collection with
 * extras-module) and hands it to the handler's listeners on the main thread. An unknown title
 * reaches nobody.
 */
public final class DaoLoadTask implements Runnable {
    public final ModuleActionHandler handler;
    public final ModuleDao dao;
    public final String title;
    public final int kind;

    public DaoLoadTask(ModuleActionHandler handler, ModuleDao dao, String title, int kind) {
        this.handler = handler;
        this.dao = dao;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void run() {
        ItemRecord module = dao.findModule(title);
        if (module == null) {
            return;
        }
        handler.executor.execute(() -> {
            for (ModuleActionHandler.ModuleActionListener listener : handler.listeners) {
                listener.onModuleClick(module);
            }
        });
    }
}
