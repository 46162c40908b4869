/*
 * Describes one change command as a flat bean that Gson reads and writes using the JSON keys in
 * the SerializedName annotations. The verb string tells which kind of change it is, drawn from the
 * card, deck, module and collection verb constants. The other fields carry the values for that
 * change, and the boxed ones stay null when not given. Equality and hashing cover all twenty-one
 * instance fields, so commands decoded from the same JSON compare equal.
 */
package com.zalvefen.android.databases.models;

import androidx.annotation.Keep;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

@Keep
public class Command {
    public static final int VERSION = 143;

    public static final String ASSET_FOLDER = "commands";

    /**
     * Each verb constant below starts with its group prefix, so CARD_CREATE, CARD_DELETE and
     * CARD_UPDATE all begin with CARD_, and each create verb uses the word CREATE even though its
     * constant is named INSERT.
     */
    public static final String CARD_PREFIX = "CARD_";
    public static final String CARD_INSERT = "CARD_CREATE";
    public static final String CARD_DELETE = "CARD_DELETE";
    public static final String CARD_UPDATE = "CARD_UPDATE";

    public static final String DECK_PREFIX = "DECK_";
    public static final String DECK_INSERT = "DECK_CREATE";
    public static final String DECK_DELETE = "DECK_DELETE";
    public static final String DECK_UPDATE = "DECK_UPDATE";

    public static final String MODULE_PREFIX = "MODULE_";
    public static final String MODULE_INSERT = "MODULE_CREATE";
    public static final String MODULE_DELETE = "MODULE_DELETE";
    public static final String MODULE_UPDATE = "MODULE_UPDATE";

    /**
     * The collection group spells the word out in full, so COL_PREFIX is COLLECTION_ and not COL_.
     */
    public static final String COL_PREFIX = "COLLECTION_";
    public static final String COL_INSERT = "COLLECTION_CREATE";
    public static final String COL_DELETE = "COLLECTION_DELETE";
    public static final String COL_UPDATE = "COLLECTION_UPDATE";

    @SerializedName("answer")
    String answer;

    /**
     * Boxed, like the other Boolean and Integer fields, so it stays null when the JSON key is
     * absent and can be told apart from false.
     */
    @SerializedName("bookmark")
    Boolean bookmark;

    /**
     * Read from the key card-type; the card-colors, card-note and card-quiz keys below also differ
     * from their field names.
     */
    @SerializedName("card-type")
    Integer cardType;

    @SerializedName("category")
    String category;

    @SerializedName("collection")
    String collection;

    @SerializedName("collection-update")
    String collectionUpdate;

    @SerializedName("card-colors")
    String colors;

    @SerializedName("creator")
    String creator;

    @SerializedName("deck")
    String deck;

    @SerializedName("icon")
    String icon;

    @SerializedName("image")
    String image;

    /**
     * Primitive, so an absent key leaves it at 0 and it can never hold null; overrideLevel below
     * behaves the same way.
     */
    @SerializedName("level")
    int level;

    @SerializedName("module")
    Boolean module;

    @SerializedName("card-note")
    String note;

    /**
     * Mapped from the JSON key override, not overrideLevel.
     */
    @SerializedName("override")
    int overrideLevel;

    @SerializedName("question")
    String question;

    @SerializedName("card-quiz")
    String quiz;

    @SerializedName("recommended")
    Boolean recommended;
    @SerializedName("tags")
    String tags;

    @SerializedName("verb")
    String verb;

    @SerializedName("writable")
    Boolean writable;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Command command = (Command) o;
        // Boxed Booleans and Integers match only when both are null or both hold the same value,
        // so null and false differ; level and overrideLevel are boxed from int before the
        // comparison.
        return
                Objects.equals(verb, command.verb)
                        && Objects.equals(recommended, command.recommended)
                        && Objects.equals(deck, command.deck)
                        && Objects.equals(collection, command.collection)
                        && Objects.equals(collectionUpdate, command.collectionUpdate)
                        && Objects.equals(module, command.module)
                        && Objects.equals(question, command.question)
                        && Objects.equals(answer, command.answer)
                        && Objects.equals(tags, command.tags)
                        && Objects.equals(image, command.image)
                        && Objects.equals(icon, command.icon)
                        && Integer.valueOf(level).equals(command.level)
                        && Integer.valueOf(overrideLevel).equals(command.overrideLevel)
                        && Objects.equals(creator, command.creator)
                        && Objects.equals(writable, command.writable)
                        && Objects.equals(cardType, command.cardType)
                        && Objects.equals(colors, command.colors)
                        && Objects.equals(bookmark, command.bookmark)
                        && Objects.equals(quiz, command.quiz)
                        && Objects.equals(note, command.note)
                        && Objects.equals(category, command.category);
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Null when unset, so unboxing the result to int without a check throws NullPointerException.
     */
    public Integer getCardType() {
        return cardType;
    }

    public String getCategory() {
        return category;
    }

    public String getCollection() {
        return collection;
    }

    public String getCollectionUpdate() {
        return collectionUpdate;
    }

    public String getColors() {
        return colors;
    }

    public String getCreator() {
        return creator;
    }

    public String getDeck() {
        return deck;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Null when unset, so callers need a null check before unboxing.
     */
    public Boolean getModule() {
        return module;
    }

    public String getNote() {
        return note;
    }

    public int getOverrideLevel() {
        return overrideLevel;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuiz() {
        return quiz;
    }

    public String getTags() {
        return tags;
    }

    public String getVerb() {
        return verb;
    }

    /**
     * Null when unset, like the other boxed flags.
     */
    public Boolean getWritable() {
        return writable;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, in a different order, which keeps equal commands at
        // equal hash codes.
        return Objects.hash(verb, deck, collection, collectionUpdate, tags, question, recommended, answer, icon, image, creator, level, overrideLevel, writable, bookmark, module, category, cardType, colors, quiz, note);
    }

    /**
     * Returns the boxed value, which is null when unset, so unboxing it directly in a condition
     * throws NullPointerException.
     */
    public Boolean isBookmark() {
        return bookmark;
    }

    /**
     * Also null when unset; Boolean.TRUE.equals on the result treats null as false.
     */
    public Boolean isRecommended() {
        return recommended;
    }

    public void setAnswer(String str) {
        answer = str;
    }

    public void setBookmark(Boolean bool) {
        bookmark = bool;
    }

    /**
     * Accepts null, which clears the card type.
     */
    public void setCardType(Integer num) {
        cardType = num;
    }

    public void setCategory(String str) {
        category = str;
    }

    public void setCollection(String str) {
        collection = str;
    }

    public void setCollectionUpdate(String str) {
        collectionUpdate = str;
    }

    public void setColors(String str) {
        colors = str;
    }

    public void setCreator(String str) {
        creator = str;
    }

    public void setDeck(String str) {
        deck = str;
    }

    public void setIcon(String str) {
        icon = str;
    }

    public void setImage(String str) {
        image = str;
    }

    /**
     * Any int is accepted, and no range is checked.
     */
    public void setLevel(int i) {
        level = i;
    }

    public void setModule(Boolean bool) {
        module = bool;
    }

    public void setNote(String str) {
        note = str;
    }

    public void setOverrideLevel(int i) {
        overrideLevel = i;
    }

    public void setQuestion(String str) {
        question = str;
    }

    public void setQuiz(String str) {
        quiz = str;
    }

    public void setRecommended(Boolean bool) {
        recommended = bool;
    }

    public void setTags(String str) {
        tags = str;
    }

    public void setVerb(String str) {
        verb = str;
    }

    public void setWritable(Boolean bool) {
        writable = bool;
    }
}
