/*
 * Writes Card, Collection and Deck rows through Room's insert adapter, with one class serving all
 * three tables. createQuery returns the INSERT OR REPLACE text and bind fills its placeholders
 * from an entity, so the two must change together: the n-th column in the list is filled by bind
 * index n. Variant 0 handles Card, 1 handles Collection, and any other value handles Deck.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

public final class EntityInsertAdapter2 extends EntityInsertAdapter {
    /**
     * Set once at construction; createQuery and bind switch on it the same way, so the entity
     * passed to bind must match it or the cast throws ClassCastException.
     */
    public final int variant;

    public EntityInsertAdapter2(int variant) {
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key or unique value replace
        // that row instead of failing. Each id is wrapped in nullif(?, 0), so an id of 0 is stored
        // as NULL, which SQLite turns into a new rowid when id is the integer primary key.
        switch (this.variant) {
            case 0:
                return "INSERT OR REPLACE INTO `Card` (`question`,`answer`,`bookmark`,`deckID`,`annotations`,`type`,`colors`,`order`,`quiz`,`note`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR REPLACE INTO `Collection` (`title`,`icon`,`image`,`category`,`level`,`writable`,`bookmark`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR REPLACE INTO `Deck` (`lastModified`,`lastAccessed`,`collection`,`icon`,`image`,`tags`,`title`,`annotated`,`bookmark`,`completed`,`reading`,`recommended`,`module`,`level`,`overrideLevel`,`creator`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void bind(SQLiteStatement cursor2, Object obj) {
        String fromQuiz;
        String fromColors;
        String fromNote;
        // Bind indexes start at 1. A null string is bound as NULL rather than as text, and each
        // boolean as 1 or 0.
        switch (this.variant) {
            case 0: {
                Card card = (Card) obj;
                String question = card.question;
                if (question == null) {
                    cursor2.bindNull(1);
                } else {
                    cursor2.bindText(1, question);
                }
                String answer = card.answer;
                if (answer == null) {
                    cursor2.bindNull(2);
                } else {
                    cursor2.bindText(2, answer);
                }
                cursor2.bindLong(3, card.bookmark ? 1L : 0L);
                cursor2.bindLong(4, card.deckId);
                String annotations = card.annotations;
                if (annotations == null) {
                    cursor2.bindNull(5);
                } else {
                    cursor2.bindText(5, annotations);
                }
                cursor2.bindLong(6, card.type);
                // Colors, Quiz and Note turn their objects into strings; a null result is stored
                // as NULL.
                fromColors = Colors.toString(card.colors);
                if (fromColors == null) {
                    cursor2.bindNull(7);
                } else {
                    cursor2.bindText(7, fromColors);
                }
                cursor2.bindLong(8, card.order);
                fromQuiz = Quiz.toString(card.quiz);
                if (fromQuiz == null) {
                    cursor2.bindNull(9);
                } else {
                    cursor2.bindText(9, fromQuiz);
                }
                fromNote = Note.toString(card.note);
                if (fromNote == null) {
                    cursor2.bindNull(10);
                } else {
                    cursor2.bindText(10, fromNote);
                }
                // The id goes last, at index 11, into the nullif(?, 0) slot; a new card with id 0
                // binds 0 here and is stored with a NULL id.
                cursor2.bindLong(11, card.getId());
                return;
            }
            case 1: {
                CollectionEntity collectionEntity = (CollectionEntity) obj;
                String title = collectionEntity.title;
                if (title == null) {
                    cursor2.bindNull(1);
                } else {
                    cursor2.bindText(1, title);
                }
                String icon = collectionEntity.icon;
                if (icon == null) {
                    cursor2.bindNull(2);
                } else {
                    cursor2.bindText(2, icon);
                }
                String image = collectionEntity.image;
                if (image == null) {
                    cursor2.bindNull(3);
                } else {
                    cursor2.bindText(3, image);
                }
                String category = collectionEntity.category;
                if (category == null) {
                    cursor2.bindNull(4);
                } else {
                    cursor2.bindText(4, category);
                }
                // level is bound as a number, writable and bookmark as 1 or 0, and index 8 takes
                // the id for the nullif slot.
                cursor2.bindLong(5, collectionEntity.level);
                cursor2.bindLong(6, collectionEntity.writable ? 1L : 0L);
                cursor2.bindLong(7, collectionEntity.bookmark ? 1L : 0L);
                cursor2.bindLong(8, collectionEntity.getId());
                return;
            }
            default: {
                // Positions follow the Deck column list, not the field names: createdAt fills
                // lastModified, updatedAt fills lastAccessed, title fills collection, category
                // fills tags and collection fills title.
                ModuleEntity moduleEntity = (ModuleEntity) obj;
                Long lastModified = moduleEntity.createdAt;
                if (lastModified == null) {
                    cursor2.bindNull(1);
                } else {
                    cursor2.bindLong(1, lastModified.longValue());
                }
                Long lastAccessed = moduleEntity.updatedAt;
                if (lastAccessed == null) {
                    cursor2.bindNull(2);
                } else {
                    cursor2.bindLong(2, lastAccessed.longValue());
                }
                String collection = moduleEntity.title;
                if (collection == null) {
                    cursor2.bindNull(3);
                } else {
                    cursor2.bindText(3, collection);
                }
                String icon = moduleEntity.icon;
                if (icon == null) {
                    cursor2.bindNull(4);
                } else {
                    cursor2.bindText(4, icon);
                }
                String image = moduleEntity.image;
                if (image == null) {
                    cursor2.bindNull(5);
                } else {
                    cursor2.bindText(5, image);
                }
                String tags = moduleEntity.category;
                if (tags == null) {
                    cursor2.bindNull(6);
                } else {
                    cursor2.bindText(6, tags);
                }
                String title = moduleEntity.collection;
                if (title == null) {
                    cursor2.bindNull(7);
                } else {
                    cursor2.bindText(7, title);
                }
                // Indexes 8 to 13 take locked, writable, bookmark, completed, hidden and visible
                // as 1 or 0 into annotated, bookmark, completed, reading, recommended and module;
                // level and total then fill level and overrideLevel.
                cursor2.bindLong(8, moduleEntity.locked ? 1L : 0L);
                cursor2.bindLong(9, moduleEntity.writable ? 1L : 0L);
                cursor2.bindLong(10, moduleEntity.bookmark ? 1L : 0L);
                cursor2.bindLong(11, moduleEntity.completed ? 1L : 0L);
                cursor2.bindLong(12, moduleEntity.hidden ? 1L : 0L);
                cursor2.bindLong(13, moduleEntity.visible ? 1L : 0L);
                cursor2.bindLong(14, moduleEntity.level);
                cursor2.bindLong(15, moduleEntity.total);
                // subtitle fills creator at index 16, and the id closes the list at 17 in the
                // nullif(?, 0) slot.
                String creator = moduleEntity.subtitle;
                if (creator == null) {
                    cursor2.bindNull(16);
                } else {
                    cursor2.bindText(16, creator);
                }
                cursor2.bindLong(17, moduleEntity.getId());
                return;
            }
        }
    }
}
