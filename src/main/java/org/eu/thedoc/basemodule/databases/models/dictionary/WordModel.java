/*
 * Gson model of one dictionary entry. Each field is filled from the JSON key named in its
 * @SerializedName, so renaming a Java field does not break parsing. Any key missing from the JSON
 * leaves its field null, and @Keep stops code shrinking from stripping the class.
 */
package org.eu.thedoc.basemodule.databases.models.dictionary;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class WordModel {
    @SerializedName("word")
    String word;
    @SerializedName("phonetic")
    String phonetic;
    @SerializedName("phonetics")
    List<Phonetics> phonetics;
    @SerializedName("meanings")
    List<Meanings> meanings;
    @SerializedName("origin")
    String origin;
    @SerializedName("sourceUrls")
    List<String> sourceUrls;

    /**
     * Getters return the stored lists themselves, not copies, so a caller that changes a list
     * changes this model too.
     */
    public List<Meanings> getMeanings() {
        return meanings;
    }
    public String getOrigin() {
        return origin;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public List<Phonetics> getPhonetics() {
        return phonetics;
    }

    public List<String> getSourceUrls() {
        return sourceUrls;
    }

    public String getWord() {
        return word;
    }

    public void setMeanings(List<Meanings> meanings) {
        this.meanings = meanings;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setPhonetics(List<Phonetics> phonetics) {
        this.phonetics = phonetics;
    }

    public void setSourceUrls(List<String> sourceUrls) {
        this.sourceUrls = sourceUrls;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
