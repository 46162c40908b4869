/*
 * Implements the card DAO by wrapping each query or write in a block that runs on the shared Room
 * database. DBUtil.performBlocking runs reads on a read-only connection outside a transaction and
 * writes on a writable connection inside one, blocking the caller until the block returns.
 * Observable results do not run immediately. searchCards hands its block and the tables it reads
 * to the invalidation tracker's LiveData. The other three build a paging source from raw SQL, a
 * binder, the database and the table names.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import androidx.room.util.DBUtil;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import androidx.room.RoomRawQuery;

public final class CardDao_Impl implements CardDao2 {
    public final Database_Impl database;
    public final EntityInsertAdapter2 insertionAdapter;
    public final DeleteAdapter deletionAdapter;

    public CardDao_Impl(Database_Impl database) {
        this.database = database;
        insertionAdapter = new EntityInsertAdapter2(0);
        deletionAdapter = new DeleteAdapter(0);
    }

    @Override
    public final boolean existsByQuestionAndDeck(String question, long deckId) {
        CardExistsQuery block = new CardExistsQuery(question, deckId);
        // Read-only and outside a transaction; the Boolean the block yields is unboxed for the
        // return.
        return (Boolean) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final List<Integer> getCardIdsByDeck(int deckId) {
        CardIdsQuery block = new CardIdsQuery(deckId);
        // Raw cast: the block's list is returned unchecked as List<Integer>.
        return (List) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final void updateBookmark(long id, boolean isBookmark) {
        CardBookmarkUpdate block = new CardBookmarkUpdate(id, isBookmark);
        // Writable and inside a transaction, so the bookmark change commits as one unit.
        DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final void updateOrder(long cardId, int order) {
        Function1<SQLiteConnection, Object> block = connection -> {
            try (SQLiteStatement statement = connection.prepare("UPDATE card SET `order` = ? WHERE id = ?")) {
                // Placeholders bind by position: order fills the first (the new value) and cardId
                // the second (the WHERE key). Swapping them would write the id into another row's
                // order.
                statement.bindLong(1, order);
                statement.bindLong(2, cardId);
                // One step runs the UPDATE. The lambda returns null only because Function1 must
                // yield a value.
                statement.step();
                return null;
            }
        };
        DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final LiveData<List<Card>> searchCards(long deckId, String query, boolean bookmark) {
        InvalidationTracker tracker = database.getInvalidationTracker();
        String[] tables = {"card", "annotation"};
        CardSearchQuery block = new CardSearchQuery(deckId, query, bookmark);
        // createLiveData reruns block whenever card or annotation is invalidated; false means the
        // recompute runs outside a transaction.
        return tracker.createLiveData(tables, false, block);
    }

    @Override
    public final Card findByQuestion(String question, long deckId) {
        CardByQuestionQuery block = new CardByQuestionQuery(question, deckId);
        return (Card) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final CardListFlow observeCardById(long deckId) {
        EmptyStringLongBinder binder = new EmptyStringLongBinder(deckId);
        // Four placeholders: the first two test question and answer for a substring, the third is
        // the deck id, and the fourth limits rows to bookmarked cards only when it equals 1. The
        // LEFT OUTER JOIN keeps cards with no annotation, and GROUP BY t1.id folds each card's
        // annotations into one ', '-joined string. The sort key falls back to the id when order is
        // 0: card 7 with order 0 sorts at 7, card 3 with order 5 sorts at 5, so card 3 comes
        // first.
        RoomRawQuery querySpec = new RoomRawQuery("SELECT t1.id, t1.deckID, t1.question, t1.answer, t1.bookmark, t1.type, t1.colors, t1.quiz, t1.note,\n       GROUP_CONCAT(t2.annotation, ', ') AS annotations,\n       CASE WHEN t1.`order` = 0 THEN t1.id ELSE t1.`order` END AS `order`\n       FROM card AS t1\nLEFT OUTER JOIN annotation AS t2 ON t1.id = t2.cardId\nWHERE (t1.question LIKE '%' || (?) || '%' OR t1.answer LIKE '%' || (?) || '%') AND t1.deckID = (?)\n AND CASE WHEN (?) = 1\n             THEN t1.bookmark = 1\n             ELSE t1.bookmark IN (0, 1)\n        END\nGROUP BY t1.id\nORDER BY `order` ASC\n",
                binder);
        // The tables this SQL reads, handed to the paging source with the query.
        String[] tables = {"card", "annotation"};
        return new CardListFlow(this, querySpec, database, tables);
    }

    @Override
    public final Card getCardById(int id) {
        CardByIdQuery block = new CardByIdQuery(id);
        // Returns whatever the block yields, cast to Card.
        return (Card) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final int countCardsInDeck(int deckId) {
        CardCountQuery2 block = new CardCountQuery2(deckId);
        // Unboxed to int, so the block must yield an Integer.
        return (Integer) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final int deleteByDeck(int id) {
        AnnotationQuery block = new AnnotationQuery(id, 2);
        // Runs writable and inside a transaction despite the block's name, returning the Integer
        // the block yields.
        return (Integer) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final Integer countCardsUpToPosition(int deckId, int cardId) {
        CardCountQuery block = new CardCountQuery(deckId, cardId);
        // Returned boxed, so a null from the block reaches the caller as null.
        return (Integer) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final int countAllCards() {
        // The SQL of this count was not kept; it counts every card row.
        Function1<SQLiteConnection, Integer> block = connection -> {
            try (SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM card")) {
                // COUNT(*) yields one row even on an empty table, so the 0 branch is reached only
                // if no row comes back at all.
                return statement.step() ? (int) statement.getLong(0) : 0;
            }
        };
        return (Integer) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final int delete(Card card) {
        DaoLambda block = new DaoLambda(1, this, card);
        // Writable in a transaction; DaoLambda gets this DAO and the card, and its Integer is
        // returned.
        return (Integer) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final int deleteAllModels(List<Card> list) {
        TransactionLambda block = new TransactionLambda(1, this, list);
        // The whole list goes to one block, so every delete shares a single transaction.
        return (Integer) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final CardListFlow2 pagedCardsByQuery(String query, boolean bookmark) {
        StringBooleanBinder binder = new StringBooleanBinder(query, bookmark);
        // Five placeholders: the term is tested against question, answer, deck title and
        // collection title, and the fifth is the bookmark flag, read as in observeCardById. The
        // INNER JOIN drops cards whose deckID matches no deck row. Rows come back in card id
        // order.
        RoomRawQuery querySpec = new RoomRawQuery(" SELECT t1.*, t2.title AS deckTitle, t2.collection AS collectionTitle FROM card AS t1\n INNER JOIN deck AS t2 ON t1.deckID = t2.id\n WHERE\n       (\n          question LIKE '%' || (?) || '%'\n          OR answer LIKE '%' || (?) || '%'\n          OR deckTitle LIKE '%' || (?) || '%'\n          OR collectionTitle LIKE '%' || (?) || '%'\n       )\n      AND CASE WHEN (?) = 1\n             THEN t1.bookmark = 1\n             ELSE t1.bookmark IN (0, 1)\n        END\nORDER BY t1.id\n",
                binder);
        String[] tables = {"card", "deck"};
        return new CardListFlow2(this, querySpec, database, tables);
    }

    @Override
    public final long insert(Card card) {
        DaoCallInvoker block = new DaoCallInvoker(0, this, card);
        // Writable in a transaction; DaoCallInvoker kind 0 takes the one card, and the Long it
        // yields is returned.
        return (Long) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final List<Long> insertAll(List<Card> list) {
        DaoCallInvoker block = new DaoCallInvoker(1, this, list);
        // Kind 1 takes the whole list in one transaction; the block's list is returned unchecked
        // as List<Long>.
        return (List) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final CollectionListFlow2 observeCardsByQuery(String query, boolean bookmark) {
        TextFlagBinder binder = new TextFlagBinder(query, bookmark);
        // Seven placeholders: four substring tests, then upper bounds on the deck level and the
        // collection level, then the bookmark flag. The binder receives only the query and the
        // bookmark flag. Decks join collections by title, so a deck whose collection string
        // matches no collection title drops out.
        RoomRawQuery querySpec = new RoomRawQuery("SELECT t1.*, t2.title AS deckTitle, t2.collection AS collectionTitle FROM card AS t1\nINNER JOIN deck AS t2 ON t1.deckID = t2.id\nINNER JOIN collection AS t3 ON t2.collection = t3.title\nWHERE\n    (\n       question LIKE '%' || (?) || '%'\n       OR answer LIKE '%' || (?) || '%'\n       OR deckTitle LIKE '%' || (?) || '%'\n       OR collectionTitle LIKE '%' || (?) || '%'\n    )\n    AND t2.level < (?)\n    AND t3.level < (?)\n    AND CASE WHEN (?) = 1\n             THEN t1.bookmark = 1\n             ELSE t1.bookmark IN (0, 1)\n        END\nORDER BY t1.id\n",
                binder);
        String[] tables = {"card", "deck", "collection"};
        // Three tables this time, because the SQL also reads collection.
        return new CollectionListFlow2(this, querySpec, database, tables);
    }

    @Override
    public final int countCardsByType(int type) {
        // CardDao2 declares this count without its SQL; it counts the cards of one type.
        Function1<SQLiteConnection, Integer> block = connection -> {
            try (SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM card WHERE type = ?")) {
                // type fills the only placeholder.
                statement.bindLong(1, type);
                return statement.step() ? (int) statement.getLong(0) : 0;
            }
        };
        return (Integer) DBUtil.performBlocking(database, true, false, block);
    }
}
