package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
public final class AnnotationDeletionAdapter extends A0.e_2 {
    @Override
    public String E() {
        return "DELETE FROM `Annotation` WHERE `id` = ?";
    }

    /**
     * The entity must be a DeckRecord; its id fills the single placeholder.
     */
    @Override
    public void y(SQLiteStatement statement, Object entity) {
        DeckRecord annotation = (DeckRecord) entity;
        statement.bindLong(1, annotation.getId());
    }

    public AnnotationDeletionAdapter() {
        super(0);
    }
}
