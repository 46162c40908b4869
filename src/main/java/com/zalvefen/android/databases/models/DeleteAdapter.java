/*
 * Deletes a Card, Collection or Deck row by id. One kind code chooses both the SQL text and how
 * the entity's id is read, so the two switches must stay in step.
 */
package com.zalvefen.android.databases.models;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class DeleteAdapter extends EntityDeleteOrUpdateAdapter {
    // 0 = Card, 1 = Collection, anything else = Deck
    public final int kind;

    public DeleteAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        // Any code other than 0 or 1, such as 2 or -1, falls through to the Deck table.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Card` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `Collection` WHERE `id` = ?";
            default:
                return "DELETE FROM `Deck` WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SQLiteStatement cursor2, Object obj) {
        // The object must match the kind, because a Card passed to kind 1 fails the
        // CollectionEntity cast.
        switch (this.kind) {
            case 0:
                Card card = (Card) obj;
                // Fills parameter 1, the only placeholder in each delete query.
                cursor2.bindLong(1, card.getId());
                return;
            case 1:
                CollectionEntity collectionEntity = (CollectionEntity) obj;
                cursor2.bindLong(1, collectionEntity.getId());
                return;
            default:
                ModuleEntity moduleEntity = (ModuleEntity) obj;
                cursor2.bindLong(1, moduleEntity.getId());
                return;
        }
    }
}
