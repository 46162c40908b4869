/*
 * Builds the delete statement for Room's delete adapter: it removes the `Annotation` row whose
 * `id` matches, taking that id from the entity passed to bind.
 */
package com.zalvefen.android.databases.models;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
public final class AnnotationDeletionAdapter extends EntityDeleteOrUpdateAdapter<DeckRecord> {
    @Override
    public String createQuery() {
        return "DELETE FROM `Annotation` WHERE `id` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, DeckRecord entity) {
        DeckRecord annotation = (DeckRecord) entity;
        // Index 1 fills the single placeholder in createQuery.
        statement.bindLong(1, annotation.getId());
    }

    public AnnotationDeletionAdapter() {
    }
}
