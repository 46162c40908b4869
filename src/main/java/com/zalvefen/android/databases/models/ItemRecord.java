/*
 * Holds one row of item data as public fields and gives it value equality. Two records are equal
 * when title, image, category, level, rank, count and writable all match, and hashCode mixes the
 * same seven fields, so equal records hash alike.
 */
package com.zalvefen.android.databases.models;

import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

public final class ItemRecord extends BaseModel {
    public String title;
    public String image;
    public String category;
    public int level;
    public int rank;
    public int count;
    public boolean writable;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class test, not instanceof, keeps a subclass instance from equalling an
        // ItemRecord. The id set through setId is not compared, so two rows with different ids but
        // matching fields are equal.
        if (obj != null && ItemRecord.class == obj.getClass()) {
            ItemRecord itemRecord = (ItemRecord) obj;
            return Objects.equals(this.title, itemRecord.title) && Objects.equals(this.image, itemRecord.image) && Objects.equals(this.category, itemRecord.category) && Objects.equals(Integer.valueOf(this.level), Integer.valueOf(itemRecord.level)) && Objects.equals(Integer.valueOf(this.rank), Integer.valueOf(itemRecord.rank)) && Objects.equals(Integer.valueOf(this.count), Integer.valueOf(itemRecord.count)) && Objects.equals(Boolean.valueOf(this.writable), Boolean.valueOf(itemRecord.writable));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.title, this.image, this.category, Integer.valueOf(this.level), Integer.valueOf(this.rank), Integer.valueOf(this.count), Boolean.valueOf(this.writable));
    }
}
