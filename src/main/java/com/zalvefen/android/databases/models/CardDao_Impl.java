package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import androidx.room.util.DBUtil;

import java.util.List;

import query.ObservedQuery;
import query.QueryScope;
import androidx.room.RoomRawQuery;
import query.StatementBlock;
import query.TableObserver;

/**
 * Each DAO method wraps its statement in a block object and hands it to DbRunner. The paged and
 * observed methods instead pass a query spec plus the names of the tables the query reads.
 */
public final class CardDao_Impl implements CardDao2 {
    public final Database_Impl database;
    public final CardInsertAdapter insertAdapter;
    public final CardDeleteAdapter deleteAdapter;

    public CardDao_Impl(Database_Impl database) {
        this.database = database;
        insertAdapter = new CardInsertAdapter(0);
        deleteAdapter = new CardDeleteAdapter(0);
    }

    @Override
    public final boolean existsByQuestionAndDeck(String question, long deckId) {
        ExistsCardQuery block = new ExistsCardQuery(question, deckId);
        // Every read in this class passes true, false to DbRunner.run, and every write passes
        // false, true. Keep that pairing when adding a method.
        return (Boolean) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final List<Integer> getCardIdsByDeck(int deckId) {
        CardIdsQuery block = new CardIdsQuery(deckId);
        return (List) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final void updateBookmark(long id, boolean isBookmark) {
        BookmarkUpdate block = new BookmarkUpdate(id, isBookmark);
        DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final ObservedQuery searchCards(long deckId, String query, boolean bookmark) {
        androidx.room.c_2 tracker = database.e();
        // Lists every table the search reads, so that a write to either one reaches the observer.
        String[] tables = {"card", "annotation"};
        CardSearchQuery block = new CardSearchQuery(deckId, query, bookmark);
        tracker.c.g(tables);
        TableObserver observer = tracker.h;
        return new ObservedQuery<>((QueryScope) observer.scope, observer, tables, block);
    }

    @Override
    public final Card getCardByQuestionAndDeck(String question, long deckId) {
        CardByQuestionQuery block = new CardByQuestionQuery(question, deckId);
        return (Card) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final DeckCardsFlow pagedCardsByDeck(long deckId) {
        DeckCardsBinder binder = new DeckCardsBinder(deckId);
        // Four placeholders in this order: the search text twice, the deck id, then the bookmark
        // flag. A flag of 1 keeps only bookmarked cards; any other value keeps both. The LEFT JOIN
        // keeps cards that have no annotation. GROUP_CONCAT joins a card's annotations with ", ".
        // An order of 0 falls back to the card id, so card 7 with order 0 sorts as 7.
        RoomRawQuery querySpec = new RoomRawQuery("SELECT t1.id, t1.deckID, t1.question, t1.answer, t1.bookmark, t1.type, t1.colors, t1.quiz, t1.note,\n       GROUP_CONCAT(t2.annotation, ', ') AS annotations,\n       CASE WHEN t1.`order` = 0 THEN t1.id ELSE t1.`order` END AS `order`\n       FROM card AS t1\nLEFT OUTER JOIN annotation AS t2 ON t1.id = t2.cardId\nWHERE (t1.question LIKE '%' || (?) || '%' OR t1.answer LIKE '%' || (?) || '%') AND t1.deckID = (?)\n AND CASE WHEN (?) = 1\n             THEN t1.bookmark = 1\n             ELSE t1.bookmark IN (0, 1)\n        END\nGROUP BY t1.id\nORDER BY `order` ASC\n",
                binder);
        // Annotation is listed because the query joins it, even though only card rows are paged.
        String[] tables = {"card", "annotation"};
        return new DeckCardsFlow(this, querySpec, database, tables);
    }

    @Override
    public final Card getCardById(int id) {
        CardByIdQuery block = new CardByIdQuery(id);
        return (Card) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final int countCardsInDeck(int deckId) {
        DeckCardCount block = new DeckCardCount(deckId);
        return (Integer) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final int updateCards(int id) {
        IntArgBlock block = new IntArgBlock(id, 2);
        return (Integer) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final Integer countCardsUpToPosition(int deckId, int cardId) {
        CardPositionCount block = new CardPositionCount(deckId, cardId);
        return (Integer) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final int countAllCards() {
        StatementBlock block = new StatementBlock(2);
        return (Integer) DBUtil.performBlocking(database, true, false, block);
    }

    @Override
    public final int delete(Card card) {
        EntityDeleteBlock block = new EntityDeleteBlock(1, this, card);
        return (Integer) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final int deleteAllModels(List<Card> list) {
        EntityListDeleteBlock block = new EntityListDeleteBlock(1, this, list);
        return (Integer) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final CardQueryFlow pagedCardsByQuery(String query, boolean bookmark) {
        CardQueryBinder binder = new CardQueryBinder(query, bookmark);
        // Five placeholders: the search text four times, then the bookmark flag. The inner join
        // leaves out cards whose deckID matches no deck.
        RoomRawQuery querySpec = new RoomRawQuery(" SELECT t1.*, t2.title AS deckTitle, t2.collection AS collectionTitle FROM card AS t1\n INNER JOIN deck AS t2 ON t1.deckID = t2.id\n WHERE\n       (\n          question LIKE '%' || (?) || '%'\n          OR answer LIKE '%' || (?) || '%'\n          OR deckTitle LIKE '%' || (?) || '%'\n          OR collectionTitle LIKE '%' || (?) || '%'\n       )\n      AND CASE WHEN (?) = 1\n             THEN t1.bookmark = 1\n             ELSE t1.bookmark IN (0, 1)\n        END\nORDER BY t1.id\n",
                binder);
        // Deck is listed because the deck and collection titles shown come from it.
        String[] tables = {"card", "deck"};
        return new CardQueryFlow(this, querySpec, database, tables);
    }

    @Override
    public final long insert(Card card) {
        EntityInsertBlock block = new EntityInsertBlock(0, this, card);
        return (Long) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final List<Long> insertAll(List<Card> list) {
        EntityInsertBlock block = new EntityInsertBlock(1, this, list);
        return (List) DBUtil.performBlocking(database, false, true, block);
    }

    @Override
    public final CardSearchFlow observeCardsByQuery(String query, boolean bookmark) {
        CardSearchBinder binder = new CardSearchBinder(query, bookmark);
        // Seven placeholders: the text four times, the deck and collection level limits, then the
        // bookmark flag. The limits are strict, so binding 3 keeps levels 0 to 2. A deck whose
        // collection title has no collection row drops out.
        RoomRawQuery querySpec = new RoomRawQuery("SELECT t1.*, t2.title AS deckTitle, t2.collection AS collectionTitle FROM card AS t1\nINNER JOIN deck AS t2 ON t1.deckID = t2.id\nINNER JOIN collection AS t3 ON t2.collection = t3.title\nWHERE\n    (\n       question LIKE '%' || (?) || '%'\n       OR answer LIKE '%' || (?) || '%'\n       OR deckTitle LIKE '%' || (?) || '%'\n       OR collectionTitle LIKE '%' || (?) || '%'\n    )\n    AND t2.level < (?)\n    AND t3.level < (?)\n    AND CASE WHEN (?) = 1\n             THEN t1.bookmark = 1\n             ELSE t1.bookmark IN (0, 1)\n        END\nORDER BY t1.id\n",
                binder);
        // All three joined tables are listed, so a change to any one of them refreshes the
        // results.
        String[] tables = {"card", "deck", "collection"};
        return new CardSearchFlow(this, querySpec, database, tables);
    }
}
