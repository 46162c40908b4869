package com.zalvefen.android.common.prefutil;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import store.PreferenceStore;

/**
 * Preference store that keeps a single list of ints as one JSON string, under a key taken from a
 * string resource.
 */
public final class IntListPreferences extends PreferenceStore {


    public IntListPreferences(Context app, String name) {
        super(app, name);
    }

    /**
     * Loads a list of integers from a JSON-encoded string stored in the preferences.
     *
     * @return The stored {@link List} of integers, or an empty list when nothing is stored.
     */
    public List<Integer> loadIntList() {

        final String jsonString = sharedPreferences().getString(context.getString(2131951911),
                "");

        // An absent key reads as the empty default and returns a new mutable empty list without
        // parsing.
        if (!jsonString.isEmpty()) {
            // The token carries the full List<Integer> type, which a plain class literal would
            // lose to erasure.
            return (List) new Gson().fromJson(jsonString, new IntListTypeToken().getType());
        }

        return new ArrayList<>();

    }
}
