package com.zalvefen.android.databases.models;

public final class AnnotationDeletionAdapter extends A0.e_2 {
    @Override
    public String E() {
        return "DELETE FROM `Annotation` WHERE `id` = ?";
    }

    /**
     * The entity must be a DeckRecord; its id fills the single placeholder.
     */
    @Override
    public void y(K0.c_2 statement, Object entity) {
        DeckRecord annotation = (DeckRecord) entity;
        statement.m(1, annotation.getId());
    }

    public AnnotationDeletionAdapter() {
        super(0);
    }
}
