/*
 * Holds one annotation together with the question, deck and collection it belongs to. It is a
 * plain bean whose four fields Gson maps to and from the JSON keys named in the SerializedName
 * annotations. Equality and hashing both use all four fields, so two backups with the same strings
 * match in sets and maps.
 */
package com.zalvefen.android.databases.models;

import androidx.annotation.Keep;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class AnnotationBackup {
    @SerializedName("annotation")
    private String annotation;

    @SerializedName("collection")
    private String collection;

    @SerializedName("deck")
    private String deck;

    @SerializedName("question")
    private String question;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AnnotationBackup that = (AnnotationBackup) o;
        // Objects.equals makes a null field equal only to a null field on the other side.
        return Objects.equals(annotation, that.annotation) && Objects.equals(question, that.question) && Objects.equals(deck, that.deck) && Objects.equals(collection, that.collection);
    }

    public String getAnnotation() {
        return annotation;
    }

    public String getCollection() {
        return collection;
    }

    public String getDeck() {
        return deck;
    }

    public String getQuestion() {
        return question;
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotation, question, deck, collection);
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setDeck(String deck) {
        this.deck = deck;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
