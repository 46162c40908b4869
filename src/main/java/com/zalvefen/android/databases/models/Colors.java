/*
 * A pair of light and dark color strings that converts to and from JSON through Gson, and whose
 * toString returns that JSON.
 */
package com.zalvefen.android.databases.models;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class Colors {
    private String light;
    private String dark;

    public Colors(String light, String dark) {
        this.light = light;
        this.dark = dark;
    }

    /**
     * A new Gson is built on each call, and null JSON text gives a null result, as Gson returns
     * for null input.
     */
    public static Colors fromString(String value) {
        return (Colors) new Gson().fromJson(value, Colors.class);
    }

    public static String toString(final Colors value) {
        return new Gson().toJson(value);
    }

    public String getDark() {
        return dark;
    }

    public String getLight() {
        return light;
    }

    public void setDark(String value) {
        dark = value;
    }

    public void setLight(String value) {
        light = value;
    }

    @Override
    public String toString() {
        return toString(this);
    }
}
