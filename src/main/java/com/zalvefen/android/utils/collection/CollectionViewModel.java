/*
 * Holds the activity's selected collection: select hands it to the base class's saveState, and the
 * base is given the key through getStateKey and the type to restore through getDataClass.
 */
package com.zalvefen.android.utils.collection;

import androidx.lifecycle.SavedStateHandle;

import com.zalvefen.android.databases.models.CollectionEntity;

import org.eu.thedoc.basemodule.common.StatefulViewModel;

/**
 * Activity-wide selected collection, kept across recreation in the saved state.
 */
public class CollectionViewModel extends StatefulViewModel<CollectionEntity> {

    public CollectionViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public final Class<? extends CollectionEntity> getDataClass() {
        return CollectionEntity.class;
    }

    @Override
    public final String getStateKey() {
        return "collection-view-model";
    }

    public final void select(CollectionEntity collection) {
        saveState(collection);
    }
}
