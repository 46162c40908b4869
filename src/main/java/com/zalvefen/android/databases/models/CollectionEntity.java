/*
 * Holds one collection row: title, icon, image, category, level and the writable and bookmark
 * flags, with the id set through BaseModel's setId.
 */
package com.zalvefen.android.databases.models;

import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

public final class CollectionEntity extends BaseModel {
    public String title;
    public String icon;
    public String image;
    public boolean writable;
    public boolean bookmark;
    public int level;
    public String category;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || CollectionEntity.class != o.getClass()) {
            return false;
        }
        CollectionEntity collectionEntity = (CollectionEntity) o;
        // Compares the seven fields declared here, treating two nulls as equal; the id is not
        // compared, so rows that differ only by id are equal.
        return !(!Objects.equals(this.title, collectionEntity.title) ||
                !Objects.equals(this.icon, collectionEntity.icon) ||
                !Objects.equals(this.image, collectionEntity.image) ||
                !Integer.valueOf((this.level)).equals(Integer.valueOf(collectionEntity.level)) ||
                !Boolean.valueOf(this.writable).equals(Boolean.valueOf(collectionEntity.writable)) ||
                !Boolean.valueOf(this.bookmark).equals(Boolean.valueOf(collectionEntity.bookmark)) ||
                !Objects.equals(this.category, collectionEntity.category));
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields equals compares, so equal entities give equal hashes.
        return Objects.hash(
                this.title,
                this.icon,
                this.image,
                this.level,
                this.writable,
                this.bookmark,
                this.category
        );
    }

}
