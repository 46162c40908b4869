/*
 * Declares the card data-access contract on top of BaseDao<Card>: single-card reads, per-deck id
 * lists, counts, bookmark and order updates, deletion per deck, and searches returned as LiveData,
 * flows or paged data. countCardsUpToPosition returns a boxed Integer, so an absent count can be
 * null, while the other counts return plain int.
 */
package com.zalvefen.android.databases.models;

import java.util.List;

import org.eu.thedoc.basemodule.common.BaseDao;

public interface CardDao2 extends BaseDao<Card> {

  Integer countCardsUpToPosition(int deckId, int cardId);

  Card getCardById(int id);

  List<Integer> getCardIdsByDeck(int deckId);

  void updateBookmark(long cardId, boolean bookmark);

  /** Sets the card's place in its deck's list (0: none, the list falls back to the card id). */
  void updateOrder(long cardId, int order);

  androidx.lifecycle.LiveData<List<Card>> searchCards(long deckId, String query, boolean bookmarkOnly);

  boolean existsByQuestionAndDeck(String question, long deckId);

  Card findByQuestion(String question, long deckId);

  CardListFlow observeCardById(long id);

  CollectionListFlow2 observeCardsByQuery(String query, boolean onlyBookmarks);

  CardListFlow2 pagedCardsByQuery(String query, boolean onlyBookmarks);

  int countCardsByType(int type);

  int countCardsInDeck(int deckId);

  int countAllCards();

  int deleteByDeck(int deckId);
}
