package app.modules;

import androidx.lifecycle.SavedStateHandle;

import com.zalvefen.android.databases.models.ItemRecord;

import org.eu.thedoc.basemodule.common.StatefulViewModel;

/**
 * Activity-wide selected module (home section or module list), kept across recreation in the saved
 * state; the module's deck list (DeckListFragment2 with args-is-module) reads it.
 */
public class ModuleViewModel extends StatefulViewModel<ItemRecord> {

    public ModuleViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public final Class<? extends ItemRecord> getDataClass() {
        return ItemRecord.class;
    }

    @Override
    public final String getStateKey() {
        return "module-view-model";
    }

    public final void select(ItemRecord module) {
        saveState(module);
    }
}
