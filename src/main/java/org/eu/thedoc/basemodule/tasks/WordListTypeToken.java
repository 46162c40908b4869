/*
 * Captures List<WordModel> so Gson can parse a JSON array of dictionary entries into models.
 */
package org.eu.thedoc.basemodule.tasks;

import java.util.List;

import org.eu.thedoc.basemodule.databases.models.dictionary.WordModel;

import com.google.gson.reflect.TypeToken;

class WordListTypeToken extends TypeToken<List<WordModel>> {
    public WordListTypeToken() {}
}
