/*
 * Turns the rows of a Room raw query into Java values, and queryKind, fixed at construction,
 * decides their shape. Kind 0 binds the spec's arguments onto a statement the caller hands in and
 * returns the first column of the first row as an Integer. Every other kind runs the spec's SQL,
 * binds it, walks all rows and returns a list: Card objects for kind 1 and ModuleEntity objects
 * for anything else. Columns are read by fixed position, so the SQL's select list must match the
 * order each branch assumes.
 */
package app.db.cursor;

import androidx.room.RoomRawQuery;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.Colors;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.Note;
import com.zalvefen.android.databases.models.Quiz;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the raw Function1, so invoke takes and returns plain Object. Callers must cast the
 * result to Integer for kind 0 and to a List for all other kinds.
 */
public final class CursorMapper implements Function1 {

  /**
   * Chooses the branch in invoke: 0 for a single integer, 1 for Card rows, and 2, 3, 4, 5 or any
   * other value for ModuleEntity rows.
   */
  public final int queryKind;
  /**
   * Holds the RoomRawQuery whose SQL text and binding function every branch uses. It is final and
   * set only by the constructor, so one mapper always runs the same query.
   */
  public final RoomRawQuery database;

  /**
   * Takes the spec before the kind, the reverse of the field order. Neither argument is checked,
   * so a null spec fails only when invoke first calls a method on it.
   */
  public CursorMapper(RoomRawQuery querySpec, int queryKind) {
    this.queryKind = queryKind;
    this.database = querySpec;
  }

  @Override
  public final Object invoke(Object object) {
    // Each branch assigns this before its break, so a normal return is never null. If reading
    // throws, the assignment is skipped and the exception leaves invoke instead.
    Object query = null;
    switch (queryKind) {
      case 0:
        // Kind 0 neither prepares nor closes the statement, because the caller owns its lifetime.
        // The spec's SQL text is not read in this branch at all.
        final SQLiteStatement r = (SQLiteStatement) object;

        // Binding must happen before step, so the placeholders hold their values on the first
        // execution.
        database.getBindingFunction().invoke(r);
        // Reads at most one row and ignores any further rows. Example: if the first row's first
        // column holds 42, the result is Integer 42. If there are no rows, step returns false and
        // the result is 0, so an empty result and a stored zero look the same to the caller.
        query = Integer.valueOf(r.step() ? r.getInt(0) : 0);
        break;
      case 1:
        // Every case except 0 expects a SQLiteConnection and opens its own cursor, which it also closes.
        final SQLiteConnection connection = (SQLiteConnection) object;
        // The SQL text is fetched from the spec on every call, so each invoke prepares a fresh
        // statement and nothing is cached between calls.
        String _sql = database.getSql();
        // The statement is prepared outside the try, so if prepare throws there is nothing to
        // close and the finally block is never reached.
        final SQLiteStatement cursor = connection.prepare(_sql);
        database.getBindingFunction().invoke(cursor);
        try {
          // Columns are addressed by position, not looked up by name. The SELECT must yield id,
          // deckId, question, answer, bookmark, type, colors, quiz, note, annotations and order as
          // columns 0 to 10, in that order. Reordering the select list silently moves values into
          // the wrong fields, or hands a text column to a numeric getter.
          final int _columnIndexOfId = 0;
          final int _columnIndexOfDeckId = 1;
          final int _columnIndexOfQuestion = 2;
          final int _columnIndexOfAnswer = 3;
          final int _columnIndexOfBookmark = 4;
          final int _columnIndexOfType = 5;
          final int _columnIndexOfColors = 6;
          final int _columnIndexOfQuiz = 7;
          final int _columnIndexOfNote = 8;
          final int _columnIndexOfAnnotations = 9;
          final int _columnIndexOfOrder = 10;
          // A fresh list is built on each call. Zero rows give an empty list rather than null, so
          // callers can iterate without a null check.
          final List<Card> _result = new ArrayList<Card>();
          // Each step moves to the next row and returns false after the last one, which ends the
          // loop.
          while (cursor.step()) {
            final Card _item;
            _item = new Card();
            final long _tmpId;
            // The id is read as 64 bits and narrowed to int for setId. A value past
            // Integer.MAX_VALUE wraps; for example, 2147483648 becomes -2147483648.
            _tmpId = cursor.getLong(_columnIndexOfId);
            _item.setId((int) _tmpId);
            // deckId has no isNull check and is stored as a primitive long. A NULL column
            // therefore cannot be told apart from whatever value getLong returns for it.
            _item.deckId = cursor.getLong(_columnIndexOfDeckId);
            final String _tmpQuestion;
            // Each text column is tested for NULL first, so the field receives null for a NULL
            // column instead of getText being called on it.
            if (cursor.isNull(_columnIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = cursor.getText(_columnIndexOfQuestion);
            }
            // question and answer are stored as they are read, so an empty string and NULL stay
            // distinct in the Card.
            _item.question = _tmpQuestion;
            final String _tmpAnswer;
            if (cursor.isNull(_columnIndexOfAnswer)) {
              _tmpAnswer = null;
            } else {
              _tmpAnswer = cursor.getText(_columnIndexOfAnswer);
            }
            _item.answer = _tmpAnswer;
            final boolean _tmpBookmark;
            final int _tmp;
            // Booleans are stored as integers. The long is narrowed to int and then any nonzero
            // value counts as true, so 1 and -1 give true and 0 gives false.
            _tmp = (int) (cursor.getLong(_columnIndexOfBookmark));
            _tmpBookmark = _tmp != 0;
            _item.bookmark = _tmpBookmark;
            // type, like order below, is narrowed from long to int with no NULL check.
            _item.type = (int) (cursor.getLong(_columnIndexOfType));
            final Colors _tmpColors;
            final String _tmp_1;
            if (cursor.isNull(_columnIndexOfColors)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getText(_columnIndexOfColors);
            }
            // The raw text, possibly null, goes to Colors.fromString, and that method decides how
            // null or badly formed text is handled. Any exception it throws still passes through
            // the finally block below.
            _tmpColors = Colors.fromString(_tmp_1);
            _item.colors = _tmpColors;
            final Quiz _tmpQuiz;
            final String _tmp_2;
            if (cursor.isNull(_columnIndexOfQuiz)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getText(_columnIndexOfQuiz);
            }
            // Quiz and Note below are decoded the same way, each from its own column. A failure in
            // any one decoder aborts the whole call rather than just that field.
            _tmpQuiz = Quiz.fromString(_tmp_2);
            _item.quiz = _tmpQuiz;
            final Note _tmpNote;
            final String _tmp_3;
            if (cursor.isNull(_columnIndexOfNote)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = cursor.getText(_columnIndexOfNote);
            }
            _tmpNote = Note.fromString(_tmp_3);
            _item.note = _tmpNote;
            final String _tmpAnnotations;
            if (cursor.isNull(_columnIndexOfAnnotations)) {
              _tmpAnnotations = null;
            } else {
              _tmpAnnotations = cursor.getText(_columnIndexOfAnnotations);
            }
            // annotations stay as plain text. Unlike colors, quiz and note, no decoder is applied
            // to this column.
            _item.annotations = _tmpAnnotations;
            _item.order = (int) (cursor.getLong(_columnIndexOfOrder));
            // Items are appended in cursor order, so the list keeps whatever order the SQL
            // produced.
            _result.add(_item);
          }
          // The list is published only after the loop ends, so a failure partway through returns
          // no partial result.
          query = _result;
        } finally {
          // Closing in finally releases the statement whether the loop ends normally or throws.
          // The exception itself still propagates to the caller of invoke.
          cursor.close();
        }
        break;
      // Kinds 2, 3, 4, 5 and the default branch carry identical ModuleEntity mappings. A change to
      // the entity's columns must be made in all five places, or the kinds will start decoding
      // rows differently.
      case 2:
        final SQLiteConnection connection2 = (SQLiteConnection) object;
        // Each case reads the same spec field. Which rows come back depends only on database.getSql()
        // and its binder, not on the case number.
        String _sql2 = database.getSql();
        // prepare compiles the spec's SQL, so a malformed statement fails here with an exception,
        // before the try is entered.
        final SQLiteStatement cursor2 = connection2.prepare(_sql2);
        database.getBindingFunction().invoke(cursor2);
        try {
          // ModuleEntity rows take 17 columns, numbered 0 to 16, in this order. As with cards,
          // nothing checks these positions against the column names or the column count of the
          // result set.
          final int _columnIndexOfId = 0;
          final int _columnIndexOfCreatedAt = 1;
          final int _columnIndexOfTitle = 2;
          final int _columnIndexOfIcon = 3;
          final int _columnIndexOfImage = 4;
          final int _columnIndexOfCategory = 5;
          final int _columnIndexOfCollection = 6;
          final int _columnIndexOfWritable = 7;
          final int _columnIndexOfBookmark = 8;
          final int _columnIndexOfCompleted = 9;
          final int _columnIndexOfHidden = 10;
          final int _columnIndexOfUpdatedAt = 11;
          final int _columnIndexOfSubtitle = 12;
          final int _columnIndexOfLevel = 13;
          final int _columnIndexOfVisible = 14;
          final int _columnIndexOfTotal = 15;
          final int _columnIndexOfLocked = 16;
          final List<ModuleEntity> _result = new ArrayList<ModuleEntity>();
          while (cursor2.step()) {
            final ModuleEntity _item;
            _item = new ModuleEntity();
            final long _tmpId;
            _tmpId = cursor2.getLong(_columnIndexOfId);
            _item.setId((int) _tmpId);
            // createdAt uses a boxed Long guarded by isNull, so a NULL timestamp stays null here,
            // unlike the primitive deckId of case 1.
            final Long _tmpCreatedAt;
            if (cursor2.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = cursor2.getLong(_columnIndexOfCreatedAt);
            }
            _item.createdAt = _tmpCreatedAt;
            final String _tmpTitle;
            if (cursor2.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = cursor2.getText(_columnIndexOfTitle);
            }
            _item.title = _tmpTitle;
            // icon, image, category and collection are nullable text handled exactly like title:
            // NULL becomes null and any other value is read with getText.
            final String _tmpIcon;
            if (cursor2.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = cursor2.getText(_columnIndexOfIcon);
            }
            _item.icon = _tmpIcon;
            final String _tmpImage;
            if (cursor2.isNull(_columnIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = cursor2.getText(_columnIndexOfImage);
            }
            _item.image = _tmpImage;
            final String _tmpCategory;
            if (cursor2.isNull(_columnIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = cursor2.getText(_columnIndexOfCategory);
            }
            _item.category = _tmpCategory;

            final String _tmpCollection;
            if (cursor2.isNull(_columnIndexOfCollection)) {
              _tmpCollection = null;
            } else {
              _tmpCollection = cursor2.getText(_columnIndexOfCollection);
            }
            _item.collection = _tmpCollection;
            final boolean _tmpWritable;
            final int _tmp_1;
            // This row has six flags: writable, bookmark, completed, hidden, visible and locked.
            // Each uses the same rule of narrowing to int and then treating nonzero as true.
            _tmp_1 = (int) (cursor2.getLong(_columnIndexOfWritable));
            _tmpWritable = _tmp_1 != 0;
            _item.writable = _tmpWritable;
            final boolean _tmpBookmark;
            final int _tmp_2;
            _tmp_2 = (int) (cursor2.getLong(_columnIndexOfBookmark));
            _tmpBookmark = _tmp_2 != 0;
            _item.bookmark = _tmpBookmark;
            final boolean _tmpCompleted;
            final int _tmp_3;
            _tmp_3 = (int) (cursor2.getLong(_columnIndexOfCompleted));
            _tmpCompleted = _tmp_3 != 0;
            _item.completed = _tmpCompleted;
            final boolean _tmpHidden;
            final int _tmp_4;
            _tmp_4 = (int) (cursor2.getLong(_columnIndexOfHidden));
            _tmpHidden = _tmp_4 != 0;
            _item.hidden = _tmpHidden;
            // updatedAt follows the same nullable pattern as createdAt.
            final Long _tmpUpdatedAt;
            if (cursor2.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = cursor2.getLong(_columnIndexOfUpdatedAt);
            }
            _item.updatedAt = _tmpUpdatedAt;
            final String _tmpSubtitle;
            if (cursor2.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = cursor2.getText(_columnIndexOfSubtitle);
            }
            // subtitle comes from column 12, after updatedAt rather than next to title, so the
            // SELECT must place it there.
            _item.subtitle = _tmpSubtitle;
            // level and total are primitive ints read with no NULL check, so a NULL column is
            // stored as whatever getLong returns.
            _item.level = (int) (cursor2.getLong(_columnIndexOfLevel));
            final boolean _tmpVisible;
            final int _tmp_5;
            _tmp_5 = (int) (cursor2.getLong(_columnIndexOfVisible));
            _tmpVisible = _tmp_5 != 0;
            _item.visible = _tmpVisible;
            _item.total = (int) (cursor2.getLong(_columnIndexOfTotal));
            final boolean _tmpLocked;
            final int _tmp_6;
            _tmp_6 = (int) (cursor2.getLong(_columnIndexOfLocked));
            _tmpLocked = _tmp_6 != 0;
            _item.locked = _tmpLocked;
            _result.add(_item);
          }
          query = _result;
        } finally {
          cursor2.close();
        }
        break;
      // Case 3 decodes rows the same way as case 2. Only the queryKind value differs, and the spec
      // passed to the constructor supplies the SQL.
      case 3:
        final SQLiteConnection connection3 = (SQLiteConnection) object;
        String _sql3 = database.getSql();
        final SQLiteStatement cursor3 = connection3.prepare(_sql3);
        // As in every branch, binding is applied before the first step.
        database.getBindingFunction().invoke(cursor3);
        try {
          // These positions must stay equal to case 2's, from id at 0 to locked at 16.
          final int _columnIndexOfId = 0;
          final int _columnIndexOfCreatedAt = 1;
          final int _columnIndexOfTitle = 2;
          final int _columnIndexOfIcon = 3;
          final int _columnIndexOfImage = 4;
          final int _columnIndexOfCategory = 5;
          final int _columnIndexOfCollection = 6;
          final int _columnIndexOfWritable = 7;
          final int _columnIndexOfBookmark = 8;
          final int _columnIndexOfCompleted = 9;
          final int _columnIndexOfHidden = 10;
          final int _columnIndexOfUpdatedAt = 11;
          final int _columnIndexOfSubtitle = 12;
          final int _columnIndexOfLevel = 13;
          final int _columnIndexOfVisible = 14;
          final int _columnIndexOfTotal = 15;
          final int _columnIndexOfLocked = 16;
          final List<ModuleEntity> _result = new ArrayList<ModuleEntity>();
          // An empty result set skips this loop entirely and yields an empty list.
          while (cursor3.step()) {
            final ModuleEntity _item;
            _item = new ModuleEntity();
            final long _tmpId;
            _tmpId = cursor3.getLong(_columnIndexOfId);
            _item.setId((int) _tmpId);
            final Long _tmpCreatedAt;
            if (cursor3.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = cursor3.getLong(_columnIndexOfCreatedAt);
            }
            _item.createdAt = _tmpCreatedAt;
            final String _tmpTitle;
            if (cursor3.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = cursor3.getText(_columnIndexOfTitle);
            }
            _item.title = _tmpTitle;
            final String _tmpIcon;
            if (cursor3.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = cursor3.getText(_columnIndexOfIcon);
            }
            _item.icon = _tmpIcon;
            final String _tmpImage;
            if (cursor3.isNull(_columnIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = cursor3.getText(_columnIndexOfImage);
            }
            _item.image = _tmpImage;
            final String _tmpCategory;
            if (cursor3.isNull(_columnIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = cursor3.getText(_columnIndexOfCategory);
            }
            _item.category = _tmpCategory;

            final String _tmpCollection;
            if (cursor3.isNull(_columnIndexOfCollection)) {
              _tmpCollection = null;
            } else {
              _tmpCollection = cursor3.getText(_columnIndexOfCollection);
            }
            _item.collection = _tmpCollection;
            final boolean _tmpWritable;
            final int _tmp_1;
            _tmp_1 = (int) (cursor3.getLong(_columnIndexOfWritable));
            _tmpWritable = _tmp_1 != 0;
            _item.writable = _tmpWritable;
            final boolean _tmpBookmark;
            final int _tmp_2;
            _tmp_2 = (int) (cursor3.getLong(_columnIndexOfBookmark));
            _tmpBookmark = _tmp_2 != 0;
            _item.bookmark = _tmpBookmark;
            final boolean _tmpCompleted;
            final int _tmp_3;
            _tmp_3 = (int) (cursor3.getLong(_columnIndexOfCompleted));
            _tmpCompleted = _tmp_3 != 0;
            _item.completed = _tmpCompleted;
            final boolean _tmpHidden;
            final int _tmp_4;
            _tmp_4 = (int) (cursor3.getLong(_columnIndexOfHidden));
            _tmpHidden = _tmp_4 != 0;
            _item.hidden = _tmpHidden;
            final Long _tmpUpdatedAt;
            if (cursor3.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = cursor3.getLong(_columnIndexOfUpdatedAt);
            }
            _item.updatedAt = _tmpUpdatedAt;
            final String _tmpSubtitle;
            if (cursor3.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = cursor3.getText(_columnIndexOfSubtitle);
            }
            _item.subtitle = _tmpSubtitle;
            _item.level = (int) (cursor3.getLong(_columnIndexOfLevel));
            final boolean _tmpVisible;
            final int _tmp_5;
            _tmp_5 = (int) (cursor3.getLong(_columnIndexOfVisible));
            _tmpVisible = _tmp_5 != 0;
            _item.visible = _tmpVisible;
            // total is narrowed from long to int, so a stored value above Integer.MAX_VALUE wraps
            // to a negative number.
            _item.total = (int) (cursor3.getLong(_columnIndexOfTotal));
            final boolean _tmpLocked;
            final int _tmp_6;
            _tmp_6 = (int) (cursor3.getLong(_columnIndexOfLocked));
            _tmpLocked = _tmp_6 != 0;
            _item.locked = _tmpLocked;
            _result.add(_item);
          }
          query = _result;
        } finally {
          cursor3.close();
        }
        break;
      // Kind 4 repeats the ModuleEntity mapping unchanged.
      case 4:
        final SQLiteConnection connection4 = (SQLiteConnection) object;
        String _sql4 = database.getSql();
        final SQLiteStatement cursor4 = connection4.prepare(_sql4);
        // The same binder from the spec runs here. Placeholders it leaves unbound are treated as
        // NULL by SQLite.
        database.getBindingFunction().invoke(cursor4);
        try {
          final int _columnIndexOfId = 0;
          final int _columnIndexOfCreatedAt = 1;
          final int _columnIndexOfTitle = 2;
          final int _columnIndexOfIcon = 3;
          final int _columnIndexOfImage = 4;
          final int _columnIndexOfCategory = 5;
          final int _columnIndexOfCollection = 6;
          final int _columnIndexOfWritable = 7;
          final int _columnIndexOfBookmark = 8;
          final int _columnIndexOfCompleted = 9;
          final int _columnIndexOfHidden = 10;
          final int _columnIndexOfUpdatedAt = 11;
          final int _columnIndexOfSubtitle = 12;
          final int _columnIndexOfLevel = 13;
          final int _columnIndexOfVisible = 14;
          final int _columnIndexOfTotal = 15;
          final int _columnIndexOfLocked = 16;
          // The result type is List<ModuleEntity>, the same as for kinds 2, 3, 5 and the default
          // branch.
          final List<ModuleEntity> _result = new ArrayList<ModuleEntity>();
          while (cursor4.step()) {
            final ModuleEntity _item;
            _item = new ModuleEntity();
            final long _tmpId;
            _tmpId = cursor4.getLong(_columnIndexOfId);
            // setId takes an int, so the 64-bit id is truncated here just as in the other list
            // branches.
            _item.setId((int) _tmpId);
            final Long _tmpCreatedAt;
            if (cursor4.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = cursor4.getLong(_columnIndexOfCreatedAt);
            }
            _item.createdAt = _tmpCreatedAt;
            final String _tmpTitle;
            if (cursor4.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = cursor4.getText(_columnIndexOfTitle);
            }
            _item.title = _tmpTitle;
            final String _tmpIcon;
            if (cursor4.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = cursor4.getText(_columnIndexOfIcon);
            }
            _item.icon = _tmpIcon;
            final String _tmpImage;
            if (cursor4.isNull(_columnIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = cursor4.getText(_columnIndexOfImage);
            }
            _item.image = _tmpImage;
            final String _tmpCategory;
            if (cursor4.isNull(_columnIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = cursor4.getText(_columnIndexOfCategory);
            }
            _item.category = _tmpCategory;

            final String _tmpCollection;
            if (cursor4.isNull(_columnIndexOfCollection)) {
              _tmpCollection = null;
            } else {
              _tmpCollection = cursor4.getText(_columnIndexOfCollection);
            }
            _item.collection = _tmpCollection;
            final boolean _tmpWritable;
            final int _tmp_1;
            // A flag is false only when the low 32 bits of the stored value are zero. For example,
            // 0 gives false, and so does 4294967296, because narrowing leaves 0.
            _tmp_1 = (int) (cursor4.getLong(_columnIndexOfWritable));
            _tmpWritable = _tmp_1 != 0;
            _item.writable = _tmpWritable;
            final boolean _tmpBookmark;
            final int _tmp_2;
            _tmp_2 = (int) (cursor4.getLong(_columnIndexOfBookmark));
            _tmpBookmark = _tmp_2 != 0;
            _item.bookmark = _tmpBookmark;
            final boolean _tmpCompleted;
            final int _tmp_3;
            _tmp_3 = (int) (cursor4.getLong(_columnIndexOfCompleted));
            _tmpCompleted = _tmp_3 != 0;
            _item.completed = _tmpCompleted;
            final boolean _tmpHidden;
            final int _tmp_4;
            _tmp_4 = (int) (cursor4.getLong(_columnIndexOfHidden));
            _tmpHidden = _tmp_4 != 0;
            _item.hidden = _tmpHidden;
            final Long _tmpUpdatedAt;
            if (cursor4.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = cursor4.getLong(_columnIndexOfUpdatedAt);
            }
            _item.updatedAt = _tmpUpdatedAt;
            final String _tmpSubtitle;
            if (cursor4.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = cursor4.getText(_columnIndexOfSubtitle);
            }
            _item.subtitle = _tmpSubtitle;
            _item.level = (int) (cursor4.getLong(_columnIndexOfLevel));
            final boolean _tmpVisible;
            final int _tmp_5;
            _tmp_5 = (int) (cursor4.getLong(_columnIndexOfVisible));
            _tmpVisible = _tmp_5 != 0;
            _item.visible = _tmpVisible;
            _item.total = (int) (cursor4.getLong(_columnIndexOfTotal));
            final boolean _tmpLocked;
            final int _tmp_6;
            _tmp_6 = (int) (cursor4.getLong(_columnIndexOfLocked));
            _tmpLocked = _tmp_6 != 0;
            _item.locked = _tmpLocked;
            _result.add(_item);
          }
          // The list is assigned only after the full walk, as in the other list branches.
          query = _result;
        } finally {
          cursor4.close();
        }
        break;
        // Kind 5 is the last explicit label. Its body is the same ModuleEntity mapping, only
        // indented differently.
        case 5:
          final SQLiteConnection connection5 = (SQLiteConnection) object;
          String _sql5 = database.getSql();
          final SQLiteStatement cursor5 = connection5.prepare(_sql5);
          database.getBindingFunction().invoke(cursor5);
          try {
            final int _columnIndexOfId = 0;
            final int _columnIndexOfCreatedAt = 1;
            final int _columnIndexOfTitle = 2;
            final int _columnIndexOfIcon = 3;
            final int _columnIndexOfImage = 4;
            final int _columnIndexOfCategory = 5;
            final int _columnIndexOfCollection = 6;
            final int _columnIndexOfWritable = 7;
            final int _columnIndexOfBookmark = 8;
            final int _columnIndexOfCompleted = 9;
            final int _columnIndexOfHidden = 10;
            final int _columnIndexOfUpdatedAt = 11;
            final int _columnIndexOfSubtitle = 12;
            final int _columnIndexOfLevel = 13;
            final int _columnIndexOfVisible = 14;
            final int _columnIndexOfTotal = 15;
            final int _columnIndexOfLocked = 16;
            final List<ModuleEntity> _result = new ArrayList<ModuleEntity>();
            // Each iteration builds a new ModuleEntity, so no two items in the list share an
            // instance.
            while (cursor5.step()) {
              final ModuleEntity _item;
              _item = new ModuleEntity();
              final long _tmpId;
              _tmpId = cursor5.getLong(_columnIndexOfId);
              // Id narrowing applies here as well; an id of 4294967297 becomes 1.
              _item.setId((int) _tmpId);
              final Long _tmpCreatedAt;
              if (cursor5.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = cursor5.getLong(_columnIndexOfCreatedAt);
              }
              _item.createdAt = _tmpCreatedAt;
              final String _tmpTitle;
              if (cursor5.isNull(_columnIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor5.getText(_columnIndexOfTitle);
              }
              _item.title = _tmpTitle;
              final String _tmpIcon;
              if (cursor5.isNull(_columnIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = cursor5.getText(_columnIndexOfIcon);
              }
              _item.icon = _tmpIcon;
              final String _tmpImage;
              if (cursor5.isNull(_columnIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor5.getText(_columnIndexOfImage);
              }
              _item.image = _tmpImage;
              final String _tmpCategory;
              if (cursor5.isNull(_columnIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = cursor5.getText(_columnIndexOfCategory);
              }
              _item.category = _tmpCategory;

              final String _tmpCollection;
              if (cursor5.isNull(_columnIndexOfCollection)) {
                _tmpCollection = null;
              } else {
                _tmpCollection = cursor5.getText(_columnIndexOfCollection);
              }
              _item.collection = _tmpCollection;
              final boolean _tmpWritable;
              final int _tmp_1;
              _tmp_1 = (int) (cursor5.getLong(_columnIndexOfWritable));
              _tmpWritable = _tmp_1 != 0;
              _item.writable = _tmpWritable;
              final boolean _tmpBookmark;
              final int _tmp_2;
              _tmp_2 = (int) (cursor5.getLong(_columnIndexOfBookmark));
              _tmpBookmark = _tmp_2 != 0;
              _item.bookmark = _tmpBookmark;
              final boolean _tmpCompleted;
              final int _tmp_3;
              _tmp_3 = (int) (cursor5.getLong(_columnIndexOfCompleted));
              _tmpCompleted = _tmp_3 != 0;
              _item.completed = _tmpCompleted;
              final boolean _tmpHidden;
              final int _tmp_4;
              _tmp_4 = (int) (cursor5.getLong(_columnIndexOfHidden));
              _tmpHidden = _tmp_4 != 0;
              _item.hidden = _tmpHidden;
              // updatedAt is read from column 11, after the four flags, not beside createdAt at
              // column 1.
              final Long _tmpUpdatedAt;
              if (cursor5.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = cursor5.getLong(_columnIndexOfUpdatedAt);
              }
              _item.updatedAt = _tmpUpdatedAt;
              final String _tmpSubtitle;
              if (cursor5.isNull(_columnIndexOfSubtitle)) {
                _tmpSubtitle = null;
              } else {
                _tmpSubtitle = cursor5.getText(_columnIndexOfSubtitle);
              }
              _item.subtitle = _tmpSubtitle;
              // level has no NULL check. In this mapping only createdAt, updatedAt and the text
              // columns can come back null.
              _item.level = (int) (cursor5.getLong(_columnIndexOfLevel));
              final boolean _tmpVisible;
              final int _tmp_5;
              _tmp_5 = (int) (cursor5.getLong(_columnIndexOfVisible));
              _tmpVisible = _tmp_5 != 0;
              _item.visible = _tmpVisible;
              _item.total = (int) (cursor5.getLong(_columnIndexOfTotal));
              final boolean _tmpLocked;
              final int _tmp_6;
              _tmp_6 = (int) (cursor5.getLong(_columnIndexOfLocked));
              _tmpLocked = _tmp_6 != 0;
              _item.locked = _tmpLocked;
              _result.add(_item);
            }
            query = _result;
          } finally {
            cursor5.close();
          }
          break;
      // Any queryKind other than 0 to 5, including negatives and values of 6 or more, lands here.
      // It is treated as a ModuleEntity query instead of being rejected.
      default:
        final SQLiteConnection connection9 = (SQLiteConnection) object;
        String _sql9 = database.getSql();
        final SQLiteStatement cursor9 = connection9.prepare(_sql9);
        database.getBindingFunction().invoke(cursor9);
        try {
          // The default branch uses the same 17 positions. Nothing here checks the column count of
          // whatever SQL the spec supplies.
          final int _columnIndexOfId = 0;
          final int _columnIndexOfCreatedAt = 1;
          final int _columnIndexOfTitle = 2;
          final int _columnIndexOfIcon = 3;
          final int _columnIndexOfImage = 4;
          final int _columnIndexOfCategory = 5;
          final int _columnIndexOfCollection = 6;
          final int _columnIndexOfWritable = 7;
          final int _columnIndexOfBookmark = 8;
          final int _columnIndexOfCompleted = 9;
          final int _columnIndexOfHidden = 10;
          final int _columnIndexOfUpdatedAt = 11;
          final int _columnIndexOfSubtitle = 12;
          final int _columnIndexOfLevel = 13;
          final int _columnIndexOfVisible = 14;
          final int _columnIndexOfTotal = 15;
          final int _columnIndexOfLocked = 16;
          final List<ModuleEntity> _result = new ArrayList<ModuleEntity>();
          // The loop body matches the bodies of cases 2 to 5, field for field.
          while (cursor9.step()) {
            final ModuleEntity _item;
            _item = new ModuleEntity();
            final long _tmpId;
            _tmpId = cursor9.getLong(_columnIndexOfId);
            _item.setId((int) _tmpId);
            final Long _tmpCreatedAt;
            if (cursor9.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = cursor9.getLong(_columnIndexOfCreatedAt);
            }
            _item.createdAt = _tmpCreatedAt;
            final String _tmpTitle;
            if (cursor9.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = cursor9.getText(_columnIndexOfTitle);
            }
            _item.title = _tmpTitle;
            final String _tmpIcon;
            if (cursor9.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = cursor9.getText(_columnIndexOfIcon);
            }
            _item.icon = _tmpIcon;
            final String _tmpImage;
            if (cursor9.isNull(_columnIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = cursor9.getText(_columnIndexOfImage);
            }
            _item.image = _tmpImage;
            final String _tmpCategory;
            if (cursor9.isNull(_columnIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = cursor9.getText(_columnIndexOfCategory);
            }
            _item.category = _tmpCategory;

            final String _tmpCollection;
            if (cursor9.isNull(_columnIndexOfCollection)) {
              _tmpCollection = null;
            } else {
              _tmpCollection = cursor9.getText(_columnIndexOfCollection);
            }
            _item.collection = _tmpCollection;
            final boolean _tmpWritable;
            final int _tmp_1;
            _tmp_1 = (int) (cursor9.getLong(_columnIndexOfWritable));
            _tmpWritable = _tmp_1 != 0;
            _item.writable = _tmpWritable;
            final boolean _tmpBookmark;
            final int _tmp_2;
            _tmp_2 = (int) (cursor9.getLong(_columnIndexOfBookmark));
            _tmpBookmark = _tmp_2 != 0;
            _item.bookmark = _tmpBookmark;
            final boolean _tmpCompleted;
            final int _tmp_3;
            _tmp_3 = (int) (cursor9.getLong(_columnIndexOfCompleted));
            _tmpCompleted = _tmp_3 != 0;
            _item.completed = _tmpCompleted;
            final boolean _tmpHidden;
            final int _tmp_4;
            _tmp_4 = (int) (cursor9.getLong(_columnIndexOfHidden));
            _tmpHidden = _tmp_4 != 0;
            _item.hidden = _tmpHidden;
            final Long _tmpUpdatedAt;
            if (cursor9.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = cursor9.getLong(_columnIndexOfUpdatedAt);
            }
            _item.updatedAt = _tmpUpdatedAt;
            final String _tmpSubtitle;
            if (cursor9.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = cursor9.getText(_columnIndexOfSubtitle);
            }
            _item.subtitle = _tmpSubtitle;
            _item.level = (int) (cursor9.getLong(_columnIndexOfLevel));
            final boolean _tmpVisible;
            final int _tmp_5;
            // visible is the fifth flag, at column 14, between level and total.
            _tmp_5 = (int) (cursor9.getLong(_columnIndexOfVisible));
            _tmpVisible = _tmp_5 != 0;
            _item.visible = _tmpVisible;
            _item.total = (int) (cursor9.getLong(_columnIndexOfTotal));
            final boolean _tmpLocked;
            final int _tmp_6;
            _tmp_6 = (int) (cursor9.getLong(_columnIndexOfLocked));
            _tmpLocked = _tmp_6 != 0;
            _item.locked = _tmpLocked;
            _result.add(_item);
          }
          query = _result;
        } finally {
          cursor9.close();
        }
    }
    // No branch returns early, so every path, including the default, reaches this single return.
    return query;
  }

}
