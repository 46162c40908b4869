package modulelist;

import com.zalvefen.android.databases.models.ItemRecord;

/** What the module list view reports to its screen. */
public final class ModuleActionListener {
    private ModuleActionListener() {}

    public interface Listener {
        void onQueryChanged(String query);

        void onModuleSync(ItemRecord module);

        void onDeleteModule(ItemRecord module);

        void openDeckList(ItemRecord module);
    }
}
