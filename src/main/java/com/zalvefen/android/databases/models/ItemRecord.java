package com.zalvefen.android.databases.models;

import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

/**
 * Equality and hashCode use the same seven fields, which keeps the two consistent.
 */
public final class ItemRecord extends BaseModel {
    public String name;
    public String image;
    public String type;
    public int category;
    public int progress;
    public int summary;
    public boolean hasNext;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check means only another ItemRecord can compare equal.
        if (obj != null && ItemRecord.class == obj.getClass()) {
            ItemRecord itemRecord = (ItemRecord) obj;
            // The id set through setId is not compared, so rows with different ids but the same
            // fields count as equal.
            return Objects.equals(this.name, itemRecord.name) && Objects.equals(this.image, itemRecord.image) && Objects.equals(this.type, itemRecord.type) && Objects.equals(Integer.valueOf(this.category), Integer.valueOf(itemRecord.category)) && Objects.equals(Integer.valueOf(this.progress), Integer.valueOf(itemRecord.progress)) && Objects.equals(Integer.valueOf(this.summary), Integer.valueOf(itemRecord.summary)) && Objects.equals(Boolean.valueOf(this.hasNext), Boolean.valueOf(itemRecord.hasNext));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.image, this.type, Integer.valueOf(this.category), Integer.valueOf(this.progress), Integer.valueOf(this.summary), Boolean.valueOf(this.hasNext));
    }
}
