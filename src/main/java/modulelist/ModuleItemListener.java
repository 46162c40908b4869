package modulelist;

import com.zalvefen.android.databases.models.ItemRecord;

/** A tapped module row opens that module's deck list; a long press shows the module popup (ModuleMenuHolder). */
public final class ModuleItemListener implements ModuleAdapter.Listener {
    public final ModuleListView view;

    public ModuleItemListener(ModuleListView view) {
        this.view = view;
    }

    @Override
    public boolean onItemLongClick(android.view.View v, ItemRecord record) {
        return new ModuleMenuHolder(view).show(v, record);
    }

    @Override
    public void onRecordClick(ItemRecord record) {
        for (ModuleActionListener.Listener listener : view.listeners) {
            listener.openDeckList(record);
        }
    }
}
