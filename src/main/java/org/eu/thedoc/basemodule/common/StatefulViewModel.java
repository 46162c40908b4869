package org.eu.thedoc.basemodule.common;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

import t4.i_2;

/**
 * Keeps one value of type T in the SavedStateHandle as a string under getStateKey() and mirrors it
 * into liveData.
 */
public abstract class StatefulViewModel<T> extends ViewModel {

    public abstract String getStateKey();
    public abstract Class<? extends T> getDataClass();

    public final MutableLiveData<T> liveData = new MutableLiveData<>();
    public final SavedStateHandle savedStateHandle;

    /**
     * getStateKey() and getDataClass() are called from this constructor, before subclass fields
     * are set, so they must not depend on those fields.
     */
    public StatefulViewModel(SavedStateHandle stateHandle) {
        savedStateHandle = stateHandle;
        LinkedHashMap values = stateHandle.a;
        // When the key is absent nothing is restored and liveData stays unset.
        if (values.containsKey(getStateKey())) {
            i_2 gson = new i_2();
            String key = getStateKey();
            Object value;
            // a stored value that cannot be read is dropped from the handle
            try {
                value = values.get(key);
            } catch (ClassCastException e) {
                values.remove(key);
                stateHandle.c.remove(key);
                stateHandle.d.remove(key);
                value = null;
            }
            String json = (String) value;
            liveData.k((T) gson.b(getDataClass(), json));
        }
    }

    public final void saveState(T data) {
        String json = new i_2().h(data);
        savedStateHandle.b(json, getStateKey());
        liveData.i(data);
    }
}
