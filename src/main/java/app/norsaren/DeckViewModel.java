/*
 * Builds on StatefulViewModel with a SavedStateHandle, naming ModuleEntity as the stored type and
 * a constant state key. Its select method hands a deck straight to saveState.
 */
package app.norsaren;

import androidx.lifecycle.SavedStateHandle;

import com.zalvefen.android.databases.models.ModuleEntity;

import org.eu.thedoc.basemodule.common.StatefulViewModel;

public class DeckViewModel extends StatefulViewModel<ModuleEntity> {

    @Override
    public final Class<? extends ModuleEntity> getDataClass() {
        return ModuleEntity.class;
    }

    public DeckViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public final String getStateKey() {
        return "deck-view-model";
    }

    /** Keeps the deck opened from a list as the activity's selected deck. */
    public final void select(ModuleEntity deck) {
        saveState(deck);
    }
}
