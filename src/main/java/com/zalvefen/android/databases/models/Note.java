/*
 * Wraps a single hint string that is stored as JSON text. fromString parses it with Gson, and both
 * the static and the instance toString produce the same JSON. Equality and hashing use only hint.
 */
package com.zalvefen.android.databases.models;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.Objects;

@Keep
public class Note {
    private String hint;

    public static Note fromString(String str) {
        // Malformed JSON makes Gson throw JsonSyntaxException.
        return (Note) new Gson().fromJson(str, Note.class);
    }

    public static String toString(Note note) {
        return new Gson().toJson(note);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return Objects.equals(this.hint, ((Note) obj).hint);
    }

    public String getHint() {
        return this.hint;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.hint);
    }

    public void setHint(String str) {
        this.hint = str;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
