/*
 * Adds one card per non-blank string to a deck in a collection, first inserting the deck if none
 * matches the collection title and the deck's collection field. Each card's question is a running
 * number and its answer is the string. When every string is done, a SubscriptionTask is posted to
 * the presenter's executor.
 */
package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;

import dispatch.SubscriptionTask;

import java.util.ArrayList;

import app.files.AppExecutors;
import app.files.NameSanitizer;

/**
 * Handles insertion of flashcards into a deck and collection.
 */
public final class InsertCardsTask implements Runnable {
    public final CollectionPresenter presenter;
    public final ModuleEntity deck;
    public final Database database;
    public final CollectionEntity collection;
    public final ArrayList cards;

    public InsertCardsTask(CollectionPresenter presenter, ModuleEntity deck, Database database, CollectionEntity collection, ArrayList cards) {
        this.presenter = presenter;
        this.deck = deck;
        this.database = database;
        this.collection = collection;
        this.cards = cards;
    }

    @Override
    public final void run() {
        final CollectionPresenter _this = this.presenter;
        ModuleEntity subjectOrNew;

        int i = 0;
        // For a new deck, the id returned by insert is written back to deck, so the cards below
        // get a valid deckId; otherwise the stored deck is loaded and used.
        if (!database.deckDao().existsByTitleAndIcon(collection.title, deck.collection)) {
            long id = database.deckDao().insert(deck);
            i = (int) id;
            deck.setId(i);

            subjectOrNew = deck;
        } else {
            subjectOrNew = database.deckDao().findByTitleAndIcon(collection.title, deck.collection);
        }

        ArrayList<String> arrayList = cards;
        String str = "";
        for (String str2 : arrayList) {
            if (NameSanitizer.isBlank(str2)) {
                continue;
            }
            Card card = new Card();
            // The count is read again for every card, so it grows as cards are inserted. With 3
            // cards already in the deck, the next question is "4"; if "4" is taken, the loop tries
            // "5" and so on until a free number is found.
            int cardCount = database.cardDao().countCardsInDeck(subjectOrNew.getId());
            // The empty prefix makes each question just the number as text.
            card.question = str + (cardCount + 1);
            card.answer = str2;
            card.type = 0;
            card.deckId = subjectOrNew.getId();
            while (database.cardDao().existsByQuestionAndDeck(card.question, card.deckId)) {
                cardCount++;
                card.question = str + (cardCount + 1);
            }
            database.cardDao().insert(card);
        }
        ((AppExecutors.TaskExecutor) _this.executor).execute(new SubscriptionTask(_this, 5));
    }
}
