/*
 * Inserts or replaces whole rows in one of three tables chosen by kind: 0 for MarketItem, 1 for
 * Module, and any other value for News. Room prepares the SQL from createQuery and calls bind for
 * each entity, so each bind branch must set every ? in the same order as the column list of its
 * query. Absent text is bound as NULL, booleans as 1 or 0, and the id always goes into the last
 * slot.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;


public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    public final int kind;

    public EntityInsertAdapter(int i) {
        this.kind = i;
    }

    @Override // app.work.EntityDeletionAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // INSERT OR REPLACE removes an existing row that clashes on a unique key and then
                // writes the new one. nullif(?, 0) turns an id of 0 into NULL, which for an
                // integer primary key makes SQLite pick a new value; a non-zero id overwrites the
                // row that has that id.
                return "INSERT OR REPLACE INTO `MarketItem` (`product-id`,`title`,`image`,`file`,`creator`,`desc`,`decks`,`tags`,`collection`,`updated`,`module`,`price`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR REPLACE INTO `Module` (`title`,`icon`,`image`,`level`,`completed`,`total`,`bookmark`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR REPLACE INTO `News` (`type`,`message`,`file`,`updated`,`hidden`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override // app.work.EntityDeletionAdapter
    public final void bind(SQLiteStatement statement, Object entity) {
        // The cast must match kind; a mismatched entity throws ClassCastException before anything
        // is bound.
        switch (this.kind) {
            case 0:
                MarketItem marketItem = (MarketItem) entity;
                // Slots 1 to 9 follow the column order from product-id through collection. Each
                // getter is called twice, once for the null test and once to bind.
                if (marketItem.getProductId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, marketItem.getProductId());
                }
                if (marketItem.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, marketItem.getTitle());
                }
                if (marketItem.getImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, marketItem.getImage());
                }
                if (marketItem.getFile() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, marketItem.getFile());
                }
                if (marketItem.getCreator() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, marketItem.getCreator());
                }
                if (marketItem.getDesc() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, marketItem.getDesc());
                }
                if (marketItem.getDecks() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, marketItem.getDecks());
                }
                if (marketItem.getTags() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, marketItem.getTags());
                }
                if (marketItem.getCollection() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, marketItem.getCollection());
                }
                // updated and price go in as longs, and isModule is stored as 1 or 0. For example,
                // an item with id 0 binds 0 at slot 13, and nullif turns that into NULL.
                statement.bindLong(10, marketItem.getUpdated());
                statement.bindLong(11, marketItem.isModule() ? 1L : 0L);
                statement.bindLong(12, marketItem.getPrice());
                statement.bindLong(13, marketItem.getId());
                return;
            case 1:
                ItemRecord itemRecord = (ItemRecord) entity;
                // ItemRecord's title, image and category fill slots 1 to 3 in that order. level,
                // rank and count fill slots 4 to 6 as numbers, and writable fills slot 7 as 1 or
                // 0; reordering any bind changes which column receives the value.
                if (itemRecord.title == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, itemRecord.title);
                }
                if (itemRecord.image == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, itemRecord.image);
                }
                if (itemRecord.category == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, itemRecord.category);
                }
                statement.bindLong(4, itemRecord.level);
                statement.bindLong(5, itemRecord.rank);
                statement.bindLong(6, itemRecord.count);
                statement.bindLong(7, itemRecord.writable ? 1L : 0L);
                statement.bindLong(8, itemRecord.getId());
                return;
            default:
                // News binds type, message and file as text or NULL, updated as a long, and hidden
                // as 1 or 0. Its id goes last, at slot 6.
                News news = (News) entity;
                if (news.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, news.getType());
                }
                if (news.getMessage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, news.getMessage());
                }
                if (news.getFile() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, news.getFile());
                }
                statement.bindLong(4, news.getUpdated());
                statement.bindLong(5, news.isHidden() ? 1L : 0L);
                statement.bindLong(6, news.getId());
                return;
        }
    }
}
