package org.eu.thedoc.basemodule.databases.models.dictionary;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One pronunciation of a looked-up word, read as an element of WordModel.phonetics.
 */
@Keep
public class Phonetics {
    @SerializedName("text")
    String text;
    @SerializedName("audio")
    String audio;
}
