/*
 * Holds one module row as ModuleListReader maps it. It gives value equality over its own sixteen
 * fields and a count that falls back to the level when no total is set.
 */
package com.zalvefen.android.databases.models;

import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

public final class ModuleEntity extends BaseModel {
    public boolean bookmark;
    public boolean completed;
    public String category;
    public String collection;
    /**
     * Boxed so that a NULL column stays null instead of becoming 0. updatedAt follows the same
     * rule.
     */
    public Long createdAt;
    public String icon;
    public String image;
    public boolean locked;
    public String subtitle;
    public String title;
    public Long updatedAt;
    public boolean writable;
    public int total;
    public boolean visible;
    public int level;
    public boolean hidden;

    /**
     * Returns total when it is positive and level otherwise. Total 5 with level 3 gives 5, total 0
     * with level 3 gives 3, and a negative total also falls back to level.
     */
    public final int getCount() {
        return this.total > 0 ? this.total : this.level;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ModuleEntity.class != o.getClass()) {
            return false;
        }
        ModuleEntity returned = (ModuleEntity) o;
        // Nothing inherited from BaseModel takes part, so two rows with different ids but equal
        // fields compare equal.
        return this.locked == returned.locked && this.writable == returned.writable && this.bookmark == returned.bookmark && this.completed == returned.completed && this.hidden == returned.hidden && this.visible == returned.visible && this.level == returned.level && this.total == returned.total && Objects.equals(this.createdAt, returned.createdAt) && Objects.equals(this.title, returned.title) && Objects.equals(this.subtitle, returned.subtitle) && Objects.equals(this.updatedAt, returned.updatedAt) && Objects.equals(this.icon, returned.icon) && Objects.equals(this.image, returned.image) && Objects.equals(this.category, returned.category) && Objects.equals(this.collection, returned.collection);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same sixteen fields that equals compares, so equal objects always hash alike.
        return Objects.hash(this.createdAt, this.updatedAt, this.title, this.icon, this.image, this.category, this.collection, Boolean.valueOf(this.locked), Boolean.valueOf(this.writable), Boolean.valueOf(this.bookmark), Boolean.valueOf(this.completed), Boolean.valueOf(this.hidden), Boolean.valueOf(this.visible), this.subtitle, Integer.valueOf(this.level), Integer.valueOf(this.total));
    }
}
