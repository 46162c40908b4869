/*
 * Holds one news entry with type, message, file, an updated value and a hidden flag, while the id
 * comes from BaseModel. Instances compare by content, and EntityInsertAdapter and
 * EntityDeleteAdapter read it through these getters.
 */
package com.zalvefen.android.databases.models;

import androidx.annotation.Keep;

import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

@Keep
public class News extends BaseModel {
    private String file;
    private String message;
    private boolean hidden;
    private String type;
    private long updated;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        News news = (News) obj;
        // super.equals is not called, so two entries with different ids but identical contents
        // count as equal. The boxed comparisons act like == on hidden and updated.
        return Objects.equals(type, news.type) && Objects.equals(message, news.message) && Objects.equals(file, news.file) && Boolean.valueOf(hidden).equals(Boolean.valueOf(news.hidden)) && Long.valueOf(updated).equals(Long.valueOf(news.updated));
    }

    public String getFile() {
        return this.file;
    }

    public String getMessage() {
        return this.message;
    }

    public String getType() {
        return this.type;
    }

    public long getUpdated() {
        return this.updated;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects get equal hash codes.
        return Objects.hash(type, message, file, Long.valueOf(updated), Boolean.valueOf(hidden));
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setFile(String str) {
        this.file = str;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
