/*
 * Holds one note or card row as public fields and defines value equality over them. equals and
 * hashCode cover the same fields declared here. Equal instances therefore hash alike, as long as
 * Note and Colors keep their own equals and hashCode consistent.
 */
package com.zalvefen.android.databases.models;

import java.util.Objects;

import org.eu.thedoc.basemodule.common.BaseModel;

public final class SavedNote extends BaseModel {

  public String label;
  public String remark;
  public String source;
  public boolean pinned;
  public int priority;
  public int sortOrder;
  /**
   * Separate from the later colors field; both take part in equality.
   */
  public Colors color;

  public String title;

  public String summary;

  public Note note;

  public long createdAt;
  // Card search row: the card columns plus its deck and collection titles.
  public String question;
  public String answer;
  public boolean bookmark;
  public long deckId;
  public String annotations;
  public int type;
  public Colors colors;
  public int order;
  public String deckTitle;
  public String collectionTitle;

  /**
   * Only fields declared in this class are compared; the superclass's equals is not called.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Compares classes with getClass, so null or an object of any other class is unequal.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SavedNote that = (SavedNote) obj;
    // Objects.equals treats two nulls as equal and boxes primitives, so pinned, sortOrder and
    // createdAt compare by value.
    return
      Objects.equals(this.title, that.title)
        &&
        Objects.equals(
          this.summary,
          that.summary
        )
        &&
        Objects.equals(
          this.label,
          that.label
        )
        &&
        Objects.equals(
          this.createdAt,
          that.createdAt
        )
        &&
        Objects.equals(
          this.source,
          that.source
        )
        &&
        Objects.equals(
          this.remark,
          that.remark
        )
        &&
        Objects.equals(
          this.pinned,
          that.pinned
        )
        &&
        Objects.equals(
          this.sortOrder,
          that.sortOrder
        )
        &&
        Objects.equals(
          this.priority,
          that.priority
        )
        &&
        Objects.equals(
          this.color,
          that.color
        )
        &&
        Objects.equals(this.question, that.question)
        && Objects.equals(this.answer, that.answer)
        && this.bookmark == that.bookmark
        && this.deckId == that.deckId
        && Objects.equals(this.annotations, that.annotations)
        && this.type == that.type
        && Objects.equals(this.colors, that.colors)
        && this.order == that.order
        && Objects.equals(this.deckTitle, that.deckTitle)
        && Objects.equals(this.collectionTitle, that.collectionTitle)
        &&
        Objects.equals(
          this.note,
          that.note
        );
  }

  /**
   * Hashes the same fields that equals compares; the differing order does not matter. The fields
   * are mutable, so changing one after the object is put in a hash set or used as a map key
   * changes its hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
      title,
      summary,
      label,
      createdAt,
      source,
      pinned,
      remark,
      priority,
      sortOrder,
      color,
      question, answer, bookmark, deckId, annotations, type, colors, order, deckTitle, collectionTitle,
      note
    );
  }
}
