/*
 * Deletes rows by id from one of three tables chosen by kind: 0 targets MarketItem, 1 targets
 * Module, and any other value targets News. Room prepares the statement from createQuery and calls
 * bind for each entity to delete.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityDeleteOrUpdateAdapter;

public final class EntityDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    public final int kind;

    public EntityDeleteAdapter(int i) {
        this.kind = i;
    }

    @Override // app.work.EntityDeletionAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `MarketItem` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `Module` WHERE `id` = ?";
            default:
                return "DELETE FROM `News` WHERE `id` = ?";
        }
    }

    @Override // app.work.EntityDeletionAdapter
    public final void bind(SQLiteStatement statement, Object entity) {
        // The entity is cast to the class that matches kind, so an entity of another type throws
        // ClassCastException. Only the id is bound.
        switch (this.kind) {
            case 0:
                statement.bindLong(1, ((MarketItem) entity).getId());
                return;
            case 1:
                statement.bindLong(1, ((ItemRecord) entity).getId());
                return;
            default:
                statement.bindLong(1, ((News) entity).getId());
                return;
        }
    }
}
