/*
 * Holds four option strings, a hint and an integer answer, converted to and from JSON with Gson.
 * The static toString(Quiz) and the instance toString give the same output.
 */
package com.zalvefen.android.databases.models;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class Quiz {
    private int answer;
    private String first;
    private String fourth;
    private String hint;
    private String second;
    private String third;

    public static Quiz fromString(String str) {
        return (Quiz) new Gson().fromJson(str, Quiz.class);
    }

    public static String toString(Quiz quiz) {
        return new Gson().toJson(quiz);
    }

    public int getAnswer() {
        return this.answer;
    }

    public String getFirst() {
        return this.first;
    }

    public String getFourth() {
        return this.fourth;
    }

    public String getHint() {
        return this.hint;
    }

    public String getSecond() {
        return this.second;
    }

    public String getThird() {
        return this.third;
    }

    public void setAnswer(int i) {
        this.answer = i;
    }

    public void setFirst(String str) {
        this.first = str;
    }

    public void setFourth(String str) {
        this.fourth = str;
    }

    public void setHint(String str) {
        this.hint = str;
    }

    public void setSecond(String str) {
        this.second = str;
    }

    public void setThird(String str) {
        this.third = str;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
