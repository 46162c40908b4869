package org.eu.thedoc.basemodule.databases.models.dictionary;

import androidx.annotation.Keep;

import java.util.List;

import u4.b_2;

/**
 * One looked-up word with its phonetics, meanings, origin and source links, read as elements of
 * the WordListTypeToken list.
 */
@Keep
public class WordModel {
    @b_2("word")
    String word;
    @b_2("phonetic")
    String phonetic;
    @b_2("phonetics")
    List<Phonetics> phonetics;
    @b_2("meanings")
    List<Meanings> meanings;
    @b_2("origin")
    String origin;
    @b_2("sourceUrls")
    List<String> sourceUrls;

    /**
     * Getters and setters hand over the list objects themselves, so changing a returned list
     * changes this model.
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
