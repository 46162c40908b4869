package org.eu.thedoc.basemodule.databases.models.dictionary;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One part of speech of a looked-up word with its definitions, read as an element of
 * WordModel.meanings.
 */
@Keep
public class Meanings {
    @SerializedName("partOfSpeech")
    String partOfSpeech;
    @SerializedName("definitions")
    List<Definitions> definitions;

    public List<Definitions> getDefinitions() {
        return definitions;
    }

    public String getPartOfSpeech() {
        return partOfSpeech;
    }
}
