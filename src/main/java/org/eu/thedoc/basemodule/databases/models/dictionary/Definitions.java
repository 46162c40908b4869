package org.eu.thedoc.basemodule.databases.models.dictionary;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One definition of a part of speech, with its example (empty or missing when there is none).
 */
@Keep
public class Definitions {
    @SerializedName("definition")
    String definition;
    @SerializedName("example")
    String example;

    public String getDefinition() {
        return definition;
    }

    public String getExample() {
        return example;
    }
}
