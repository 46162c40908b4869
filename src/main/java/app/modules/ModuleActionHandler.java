package app.modules;

import com.zalvefen.android.databases.models.ItemRecord;

import mvc.ListenerSetBase;

/**
 * Hands a module loaded in the background (EcdsaSigner(2).nonceSource) to the screens listening
 * for module clicks.
 */
public final class ModuleActionHandler extends ListenerSetBase<ModuleActionHandler.ModuleActionListener> {

    public interface ModuleActionListener {
        void onModuleClick(ItemRecord module);
    }
}
