/*
 * Holds one card's data: question and answer text, bookmark flag, owning deck, annotations, type,
 * position, and the colors, quiz and note values. equals and hashCode use the same ten fields, so
 * two cards that compare equal also hash alike in sets and maps.
 */
package com.zalvefen.android.databases.models;

import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

/**
 * A model class used for the question and answer information of a single Card.
 */
public final class Card extends BaseModel {

    public String question;

    public String answer;

    public boolean bookmark;

    public long deckId;

    public String annotations;

    public int type = 0;

    public Colors colors;

    /**
     * Zero means no explicit position; the deck queries here then sort the card by its id instead.
     */
    public int order;

    public Quiz quiz;

    public Note note;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match rather than instanceof, so only another Card can be equal.
        if (o == null || Card.class != o.getClass()) {
            return false;
        }
        Card card = (Card) o;
        return bookmark == card.bookmark
                && Objects.equals(question, card.question)
                && Objects.equals(annotations, card.annotations)
                && Objects.equals(answer, card.answer)
                && Integer.valueOf(type).equals(card.type)
                && Objects.equals(colors, card.colors)
                && deckId == card.deckId
                && order == card.order
                && Objects.equals(quiz, card.quiz)
                && Objects.equals(note, card.note);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                question, answer, bookmark, deckId, annotations, type, colors, order, quiz, note);
    }
}
