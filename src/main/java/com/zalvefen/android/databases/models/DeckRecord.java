package com.zalvefen.android.databases.models;

import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

/**
 * Equality and hashing use only collection, completed and total. Fields declared in BaseModel are
 * not compared.
 */
public final class DeckRecord extends BaseModel {
    public String collection;
    public int completed;
    public int total;
    // Annotation row columns.
    public String annotation;
    public int cardId;
    public int deckId;

    /**
     * Has no equals or hashCode of its own, so two instances are equal only when they are the same
     * object.
     */
    public static final class ModuleBrief {
        public int completed;
        public String icon;
        public String image;
        public String title;
        public int total;
    }

    /**
     * The JSON of an annotation row (a ModuleBrief as the study screen stores it): the marked span
     * of the card text and the text it covers.
     */
    public static final class AnnotationData {
        @com.google.gson.annotations.SerializedName("completed")
        public int start;
        @com.google.gson.annotations.SerializedName("total")
        public int end;
        @com.google.gson.annotations.SerializedName("title")
        public String text;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DeckRecord.class != o.getClass()) {
            return false;
        }
        DeckRecord returned = (DeckRecord) o;
        return this.completed == returned.completed && this.total == returned.total && Objects.equals(this.collection, returned.collection);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same three fields as equals, which keeps equal records hashing alike.
        return Objects.hash(this.collection, Integer.valueOf(this.completed), Integer.valueOf(this.total));
    }
}
