/*
 * Captures ArrayList<Entry> so Gson can parse the license array despite type erasure.
 */
package org.eu.thedoc.basemodule.screens.oss;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class EntryListTypeToken extends TypeToken<ArrayList<Entry>> {
    public EntryListTypeToken() {}
}
