/*
 * Keeps one value of type T alive across process death. It stores the value as a Gson JSON string
 * in the SavedStateHandle under getStateKey() and exposes it through liveData. The constructor
 * restores it, and saveState writes it.
 */
package org.eu.thedoc.basemodule.common;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

import com.google.gson.Gson;

public abstract class StatefulViewModel<T> extends ViewModel {

    public abstract String getStateKey();
    public abstract Class<? extends T> getDataClass();

    public final MutableLiveData<T> liveData = new MutableLiveData<>();
    public final SavedStateHandle savedStateHandle;

    public StatefulViewModel(SavedStateHandle stateHandle) {
        savedStateHandle = stateHandle;
        if (stateHandle.contains(getStateKey())) {
            Gson gson = new Gson();
            String key = getStateKey();
            Object value;
            // a stored value that cannot be read is dropped from the handle
            try {
                value = stateHandle.get(key);
            } catch (ClassCastException e) {
                stateHandle.remove(key);
                value = null;
            }
            String json = (String) value;
            // setValue runs synchronously, so the restored value is already in liveData before any
            // observer attaches.
            liveData.setValue((T) gson.fromJson(json, getDataClass()));
        }
    }

    public final void saveState(T data) {
        String json = new Gson().toJson(data);
        savedStateHandle.set(getStateKey(), json);
        // postValue lets saveState be called off the main thread. The handle is updated at once,
        // while liveData changes later.
        liveData.postValue(data);
    }
}
