/*
 * Turns the rows of one Room raw query into a list of entities while a database runner holds the
 * connection. A caller such as ModulePagingSource2 builds it with a query and a kind and passes it
 * to DBUtil, which calls invoke with a SQLiteConnection. Each call follows the same steps: prepare
 * the query's SQL, apply the query's own binding function, step through every row building a fresh
 * object, and close the statement before returning. The reader keeps no state between calls beyond
 * its two final fields, so one instance can run more than once, and each run returns a new list.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * Runs one prepared query on a SQLiteConnection and turns every result row into an entity, with kind
 * choosing the mapping. Kind 0 builds CollectionEntity objects and finds its columns by name.
 * Every other kind builds ModuleEntity objects from fixed column positions. The returned list is
 * empty, never null, when the query yields no rows.
 */
public final class ModuleListReader implements Function1 {
    /**
     * Any value other than 0, 1, 2 and 3, negatives included, falls to the default branch, which
     * maps exactly as 1 to 3 do.
     */
    public final int kind;
    /**
     * Supplies both the SQL and the binding function that fills its placeholders.
     * ModulePagingSource2 passes in the query it receives for each page.
     */
    public final RoomRawQuery query;

    /**
     * Note the argument order: the query comes first and the kind second.
     */
    public ModuleListReader(RoomRawQuery querySpec, int i) {
        this.kind = i;
        this.query = querySpec;
    }

    /**
     * The runner calls this with the connection it holds for this operation. The list comes back
     * typed as Object because Function1 is used raw, so callers cast it.
     */
    @Override // functions.DbBlock
    public final Object invoke(Object obj) {
        // One outer try spans all branches, so a single catch handles failures from casting,
        // preparing, binding, stepping and mapping alike.
        try {
            // Every branch runs in the same order: cast, prepare, bind, then map inside a try
            // whose finally closes the statement. Binding has to come after prepare and before the
            // first step; otherwise the placeholders would run as NULL, which is SQLite's value
            // for unbound parameters.
            switch (this.kind) {
                // Builds CollectionEntity rows. ModulePagingSource2 is the caller shown that uses
                // this kind.
                case 0:
                    // The block must be handed a SQLiteConnection. Any other argument fails here with
                    // ClassCastException before a statement exists.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    // The SQL comes from the query object, so this branch works with any statement
                    // that returns the eight named columns, including a page query with LIMIT and
                    // OFFSET added.
                    SQLiteStatement _statement = _connection.prepare(this.query.getSql());
                    // Lets the query fill its own placeholders, so this class never needs to know
                    // how many there are or what types they hold.
                    this.query.getBindingFunction().invoke(_statement);
                    try {
                        // Columns are looked up by name once, before the loop. If the result lacks
                        // any one of these eight names, the lookup fails here with an exception
                        // before any row is read, instead of mapping a partial object. Select
                        // order does not matter for this kind, and extra columns are ignored.
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "title");
                        int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "icon");
                        int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "image");
                        int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "category");
                        int levelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "level");
                        int writableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "writable");
                        int bookmarkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "bookmark");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
                        // A new list is made per call, so results from separate runs never share
                        // storage. It stays empty when the first step returns false.
                        ArrayList arrayList = new ArrayList();
                        // step returns true while a row is available and false once the result is
                        // exhausted, so each pass handles one row.
                        while (_statement.step()) {
                            // A fresh object is made per row; reusing one would make every list
                            // element the same instance.
                            CollectionEntity _item = new CollectionEntity();
                            // Text columns are checked for NULL first, so a missing value stays a
                            // Java null rather than going through getText.
                            if (_statement.isNull(titleIndex)) {
                                _item.title = null;
                            } else {
                                // getText is only reached for non-NULL cells. The title is
                                // therefore the stored text, converted by SQLite if the column
                                // holds a number, or null.
                                _item.title = _statement.getText(titleIndex);
                            }
                            if (_statement.isNull(iconIndex)) {
                                _item.icon = null;
                            } else {
                                _item.icon = _statement.getText(iconIndex);
                            }
                            if (_statement.isNull(imageIndex)) {
                                _item.image = null;
                            } else {
                                _item.image = _statement.getText(imageIndex);
                            }
                            // category follows the same rule as the three text fields above. It is
                            // the last nullable field for this kind, since level, writable,
                            // bookmark and id are all read as numbers.
                            if (_statement.isNull(categoryIndex)) {
                                _item.category = null;
                            } else {
                                _item.category = _statement.getText(categoryIndex);
                            }
                            // Numeric columns are read without a NULL check, so a NULL level
                            // arrives as whatever getLong gives for NULL, which SQLite's
                            // conversion rules make 0. The long is then narrowed to int, which
                            // keeps only its low 32 bits.
                            _item.level = (int) _statement.getLong(levelIndex);
                            // Any nonzero value counts as true, so 1 and 2 both give true and 0
                            // gives false. The narrowing happens before the comparison, so a
                            // stored 4294967296 becomes int 0 and reads as false.
                            _item.writable = ((int) _statement.getLong(writableIndex)) != 0;
                            // bookmark uses the same test, so a row that SetBookmarkTransaction
                            // stored with bookmark 1 reads back as true.
                            _item.bookmark = ((int) _statement.getLong(bookmarkIndex)) != 0;
                            // The id is narrowed the same way, so an id of 2147483648 would arrive
                            // as -2147483648.
                            _item.setId((int) _statement.getLong(idIndex));
                            arrayList.add(_item);
                        }
                        // Returning inside the try still runs the finally, so the statement is
                        // closed before the caller sees the list.
                        return arrayList;
                    } finally {
                        // Closing here covers both the normal return and any exception raised
                        // while mapping a row.
                        _statement.close();
                    }
                case 1:
                    // Kinds 1, 2, 3 and the default repeat identical code with renamed locals. A
                    // mapping change has to be copied into all four, or the kinds will map
                    // differently.
                    SQLiteConnection _connection2 = (SQLiteConnection) obj;
                    // Preparing compiles the SQL on this connection, so a syntax error or an
                    // unknown table fails here, before binding, and the outer catch rethrows it.
                    SQLiteStatement _statement2 = _connection2.prepare(this.query.getSql());
                    // Binding sits outside the inner try, so it runs before the first step, and
                    // its failures go straight to the outer catch.
                    this.query.getBindingFunction().invoke(_statement2);
                    try {
                        // Positions are fixed, so the query must select exactly this order: id,
                        // createdAt, title, icon, image, category, collection, writable, bookmark,
                        // completed, hidden, updatedAt, subtitle, level, visible, total, locked,
                        // seventeen columns in all. No name is checked, so a query that selects
                        // the same number of columns in another order fills the wrong fields.
                        int _columnIndexOfId = 0;
                        int _cursorIndexOfCreatedAt = 1;
                        int _cursorIndexOfTitle = 2;
                        int _cursorIndexOfIcon = 3;
                        int _cursorIndexOfImage = 4;
                        int _cursorIndexOfCategory = 5;
                        int _cursorIndexOfCollection = 6;
                        int _cursorIndexOfWritable = 7;
                        int _cursorIndexOfBookmark = 8;
                        int _cursorIndexOfCompleted = 9;
                        int _cursorIndexOfHidden = 10;
                        int _cursorIndexOfUpdatedAt = 11;
                        int _cursorIndexOfSubtitle = 12;
                        int _cursorIndexOfLevel = 13;
                        int _cursorIndexOfVisible = 14;
                        int _cursorIndexOfTotal = 15;
                        int _cursorIndexOfLocked = 16;
                        // Collects one ModuleEntity per row in the order the statement yields
                        // them, which is the query's ORDER BY when it has one.
                        ArrayList _result = new ArrayList();
                        while (_statement2.step()) {
                            ModuleEntity _item2 = new ModuleEntity();
                            _item2.setId((int) _statement2.getLong(_columnIndexOfId));
                            // createdAt and updatedAt are boxed Longs. A NULL column leaves them
                            // null while a stored 0 gives Long 0, so the two cases stay distinct.
                            if (_statement2.isNull(_cursorIndexOfCreatedAt)) {
                                _item2.createdAt = null;
                            } else {
                                _item2.createdAt = Long.valueOf(_statement2.getLong(_cursorIndexOfCreatedAt));
                            }
                            // title, icon, image, category, collection and subtitle all keep NULL
                            // as null and otherwise take the column's text.
                            if (_statement2.isNull(_cursorIndexOfTitle)) {
                                _item2.title = null;
                            } else {
                                _item2.title = _statement2.getText(_cursorIndexOfTitle);
                            }
                            if (_statement2.isNull(_cursorIndexOfIcon)) {
                                _item2.icon = null;
                            } else {
                                _item2.icon = _statement2.getText(_cursorIndexOfIcon);
                            }
                            if (_statement2.isNull(_cursorIndexOfImage)) {
                                _item2.image = null;
                            } else {
                                _item2.image = _statement2.getText(_cursorIndexOfImage);
                            }
                            if (_statement2.isNull(_cursorIndexOfCategory)) {
                                _item2.category = null;
                            } else {
                                _item2.category = _statement2.getText(_cursorIndexOfCategory);
                            }
                            if (_statement2.isNull(_cursorIndexOfCollection)) {
                                _item2.collection = null;
                            } else {
                                _item2.collection = _statement2.getText(_cursorIndexOfCollection);
                            }
                            // These four flags, and visible and locked below, use the same nonzero
                            // test as kind 0, with the same narrowing to int first.
                            _item2.writable = ((int) _statement2.getLong(_cursorIndexOfWritable)) != 0;
                            _item2.bookmark = ((int) _statement2.getLong(_cursorIndexOfBookmark)) != 0;
                            _item2.completed = ((int) _statement2.getLong(_cursorIndexOfCompleted)) != 0;
                            _item2.hidden = ((int) _statement2.getLong(_cursorIndexOfHidden)) != 0;
                            if (_statement2.isNull(_cursorIndexOfUpdatedAt)) {
                                _item2.updatedAt = null;
                            } else {
                                _item2.updatedAt = Long.valueOf(_statement2.getLong(_cursorIndexOfUpdatedAt));
                            }
                            if (_statement2.isNull(_cursorIndexOfSubtitle)) {
                                _item2.subtitle = null;
                            } else {
                                _item2.subtitle = _statement2.getText(_cursorIndexOfSubtitle);
                            }
                            // level and total are plain ints read without NULL checks, so NULL
                            // becomes 0 here too. ModuleEntity.getCount then falls back from a
                            // total of 0 to the level.
                            _item2.level = (int) _statement2.getLong(_cursorIndexOfLevel);
                            _item2.visible = ((int) _statement2.getLong(_cursorIndexOfVisible)) != 0;
                            // total is narrowed to int like level, so the stored count must fit in
                            // 32 bits to read back unchanged.
                            _item2.total = (int) _statement2.getLong(_cursorIndexOfTotal);
                            // locked is read from position 16, the highest one used, so the query
                            // must return at least seventeen columns.
                            _item2.locked = ((int) _statement2.getLong(_cursorIndexOfLocked)) != 0;
                            _result.add(_item2);
                        }
                        return _result;
                    } finally {
                        _statement2.close();
                    }
                case 2:
                    // Prepared from the query given at construction and bound by its own function,
                    // then mapped exactly as kind 1 maps; only the local names differ.
                    SQLiteConnection _connection3 = (SQLiteConnection) obj;
                    SQLiteStatement _statement3 = _connection3.prepare(this.query.getSql());
                    this.query.getBindingFunction().invoke(_statement3);
                    try {
                        int _columnIndexOfId2 = 0;
                        int _cursorIndexOfCreatedAt2 = 1;
                        int _cursorIndexOfTitle2 = 2;
                        int _cursorIndexOfIcon2 = 3;
                        int _cursorIndexOfImage2 = 4;
                        int _cursorIndexOfCategory2 = 5;
                        int _cursorIndexOfCollection2 = 6;
                        int _cursorIndexOfWritable2 = 7;
                        int _cursorIndexOfBookmark2 = 8;
                        int _cursorIndexOfCompleted2 = 9;
                        int _cursorIndexOfHidden2 = 10;
                        int _cursorIndexOfUpdatedAt2 = 11;
                        int _cursorIndexOfSubtitle2 = 12;
                        int _cursorIndexOfLevel2 = 13;
                        int _cursorIndexOfVisible2 = 14;
                        int _cursorIndexOfTotal2 = 15;
                        int _cursorIndexOfLocked2 = 16;
                        ArrayList _result2 = new ArrayList();
                        while (_statement3.step()) {
                            ModuleEntity _item3 = new ModuleEntity();
                            _item3.setId((int) _statement3.getLong(_columnIndexOfId2));
                            if (_statement3.isNull(_cursorIndexOfCreatedAt2)) {
                                _item3.createdAt = null;
                            } else {
                                _item3.createdAt = Long.valueOf(_statement3.getLong(_cursorIndexOfCreatedAt2));
                            }
                            if (_statement3.isNull(_cursorIndexOfTitle2)) {
                                _item3.title = null;
                            } else {
                                _item3.title = _statement3.getText(_cursorIndexOfTitle2);
                            }
                            if (_statement3.isNull(_cursorIndexOfIcon2)) {
                                _item3.icon = null;
                            } else {
                                _item3.icon = _statement3.getText(_cursorIndexOfIcon2);
                            }
                            if (_statement3.isNull(_cursorIndexOfImage2)) {
                                _item3.image = null;
                            } else {
                                _item3.image = _statement3.getText(_cursorIndexOfImage2);
                            }
                            if (_statement3.isNull(_cursorIndexOfCategory2)) {
                                _item3.category = null;
                            } else {
                                _item3.category = _statement3.getText(_cursorIndexOfCategory2);
                            }
                            if (_statement3.isNull(_cursorIndexOfCollection2)) {
                                _item3.collection = null;
                            } else {
                                _item3.collection = _statement3.getText(_cursorIndexOfCollection2);
                            }
                            _item3.writable = ((int) _statement3.getLong(_cursorIndexOfWritable2)) != 0;
                            _item3.bookmark = ((int) _statement3.getLong(_cursorIndexOfBookmark2)) != 0;
                            _item3.completed = ((int) _statement3.getLong(_cursorIndexOfCompleted2)) != 0;
                            _item3.hidden = ((int) _statement3.getLong(_cursorIndexOfHidden2)) != 0;
                            if (_statement3.isNull(_cursorIndexOfUpdatedAt2)) {
                                _item3.updatedAt = null;
                            } else {
                                _item3.updatedAt = Long.valueOf(_statement3.getLong(_cursorIndexOfUpdatedAt2));
                            }
                            if (_statement3.isNull(_cursorIndexOfSubtitle2)) {
                                _item3.subtitle = null;
                            } else {
                                _item3.subtitle = _statement3.getText(_cursorIndexOfSubtitle2);
                            }
                            _item3.level = (int) _statement3.getLong(_cursorIndexOfLevel2);
                            _item3.visible = ((int) _statement3.getLong(_cursorIndexOfVisible2)) != 0;
                            _item3.total = (int) _statement3.getLong(_cursorIndexOfTotal2);
                            _item3.locked = ((int) _statement3.getLong(_cursorIndexOfLocked2)) != 0;
                            _result2.add(_item3);
                        }
                        return _result2;
                    } finally {
                        _statement3.close();
                    }
                case 3:
                    // Same steps and mapping as kind 1.
                    SQLiteConnection _connection4 = (SQLiteConnection) obj;
                    SQLiteStatement _statement4 = _connection4.prepare(this.query.getSql());
                    this.query.getBindingFunction().invoke(_statement4);
                    try {
                        int _columnIndexOfId3 = 0;
                        int _cursorIndexOfCreatedAt3 = 1;
                        int _cursorIndexOfTitle3 = 2;
                        int _cursorIndexOfIcon3 = 3;
                        int _cursorIndexOfImage3 = 4;
                        int _cursorIndexOfCategory3 = 5;
                        int _cursorIndexOfCollection3 = 6;
                        int _cursorIndexOfWritable3 = 7;
                        int _cursorIndexOfBookmark3 = 8;
                        int _cursorIndexOfCompleted3 = 9;
                        int _cursorIndexOfHidden3 = 10;
                        int _cursorIndexOfUpdatedAt3 = 11;
                        int _cursorIndexOfSubtitle3 = 12;
                        int _cursorIndexOfLevel3 = 13;
                        int _cursorIndexOfVisible3 = 14;
                        int _cursorIndexOfTotal3 = 15;
                        int _cursorIndexOfLocked3 = 16;
                        ArrayList _result3 = new ArrayList();
                        while (_statement4.step()) {
                            ModuleEntity _item4 = new ModuleEntity();
                            _item4.setId((int) _statement4.getLong(_columnIndexOfId3));
                            if (_statement4.isNull(_cursorIndexOfCreatedAt3)) {
                                _item4.createdAt = null;
                            } else {
                                _item4.createdAt = Long.valueOf(_statement4.getLong(_cursorIndexOfCreatedAt3));
                            }
                            if (_statement4.isNull(_cursorIndexOfTitle3)) {
                                _item4.title = null;
                            } else {
                                _item4.title = _statement4.getText(_cursorIndexOfTitle3);
                            }
                            if (_statement4.isNull(_cursorIndexOfIcon3)) {
                                _item4.icon = null;
                            } else {
                                _item4.icon = _statement4.getText(_cursorIndexOfIcon3);
                            }
                            if (_statement4.isNull(_cursorIndexOfImage3)) {
                                _item4.image = null;
                            } else {
                                _item4.image = _statement4.getText(_cursorIndexOfImage3);
                            }
                            if (_statement4.isNull(_cursorIndexOfCategory3)) {
                                _item4.category = null;
                            } else {
                                _item4.category = _statement4.getText(_cursorIndexOfCategory3);
                            }
                            if (_statement4.isNull(_cursorIndexOfCollection3)) {
                                _item4.collection = null;
                            } else {
                                _item4.collection = _statement4.getText(_cursorIndexOfCollection3);
                            }
                            _item4.writable = ((int) _statement4.getLong(_cursorIndexOfWritable3)) != 0;
                            _item4.bookmark = ((int) _statement4.getLong(_cursorIndexOfBookmark3)) != 0;
                            _item4.completed = ((int) _statement4.getLong(_cursorIndexOfCompleted3)) != 0;
                            _item4.hidden = ((int) _statement4.getLong(_cursorIndexOfHidden3)) != 0;
                            if (_statement4.isNull(_cursorIndexOfUpdatedAt3)) {
                                _item4.updatedAt = null;
                            } else {
                                _item4.updatedAt = Long.valueOf(_statement4.getLong(_cursorIndexOfUpdatedAt3));
                            }
                            if (_statement4.isNull(_cursorIndexOfSubtitle3)) {
                                _item4.subtitle = null;
                            } else {
                                _item4.subtitle = _statement4.getText(_cursorIndexOfSubtitle3);
                            }
                            _item4.level = (int) _statement4.getLong(_cursorIndexOfLevel3);
                            _item4.visible = ((int) _statement4.getLong(_cursorIndexOfVisible3)) != 0;
                            _item4.total = (int) _statement4.getLong(_cursorIndexOfTotal3);
                            _item4.locked = ((int) _statement4.getLong(_cursorIndexOfLocked3)) != 0;
                            _result3.add(_item4);
                        }
                        return _result3;
                    } finally {
                        _statement4.close();
                    }
                default:
                    // Reached by every kind not matched above, and it maps as kind 1 does.
                    SQLiteConnection _connection5 = (SQLiteConnection) obj;
                    SQLiteStatement _statement5 = _connection5.prepare(this.query.getSql());
                    this.query.getBindingFunction().invoke(_statement5);
                    try {
                        int _columnIndexOfId4 = 0;
                        int _cursorIndexOfCreatedAt4 = 1;
                        int _cursorIndexOfTitle4 = 2;
                        int _cursorIndexOfIcon4 = 3;
                        int _cursorIndexOfImage4 = 4;
                        int _cursorIndexOfCategory4 = 5;
                        int _cursorIndexOfCollection4 = 6;
                        int _cursorIndexOfWritable4 = 7;
                        int _cursorIndexOfBookmark4 = 8;
                        int _cursorIndexOfCompleted4 = 9;
                        int _cursorIndexOfHidden4 = 10;
                        int _cursorIndexOfUpdatedAt4 = 11;
                        int _cursorIndexOfSubtitle4 = 12;
                        int _cursorIndexOfLevel4 = 13;
                        int _cursorIndexOfVisible4 = 14;
                        int _cursorIndexOfTotal4 = 15;
                        int _cursorIndexOfLocked4 = 16;
                        ArrayList _result4 = new ArrayList();
                        while (_statement5.step()) {
                            ModuleEntity _item5 = new ModuleEntity();
                            _item5.setId((int) _statement5.getLong(_columnIndexOfId4));
                            if (_statement5.isNull(_cursorIndexOfCreatedAt4)) {
                                _item5.createdAt = null;
                            } else {
                                _item5.createdAt = Long.valueOf(_statement5.getLong(_cursorIndexOfCreatedAt4));
                            }
                            if (_statement5.isNull(_cursorIndexOfTitle4)) {
                                _item5.title = null;
                            } else {
                                _item5.title = _statement5.getText(_cursorIndexOfTitle4);
                            }
                            if (_statement5.isNull(_cursorIndexOfIcon4)) {
                                _item5.icon = null;
                            } else {
                                _item5.icon = _statement5.getText(_cursorIndexOfIcon4);
                            }
                            if (_statement5.isNull(_cursorIndexOfImage4)) {
                                _item5.image = null;
                            } else {
                                _item5.image = _statement5.getText(_cursorIndexOfImage4);
                            }
                            if (_statement5.isNull(_cursorIndexOfCategory4)) {
                                _item5.category = null;
                            } else {
                                _item5.category = _statement5.getText(_cursorIndexOfCategory4);
                            }
                            if (_statement5.isNull(_cursorIndexOfCollection4)) {
                                _item5.collection = null;
                            } else {
                                _item5.collection = _statement5.getText(_cursorIndexOfCollection4);
                            }
                            _item5.writable = ((int) _statement5.getLong(_cursorIndexOfWritable4)) != 0;
                            _item5.bookmark = ((int) _statement5.getLong(_cursorIndexOfBookmark4)) != 0;
                            _item5.completed = ((int) _statement5.getLong(_cursorIndexOfCompleted4)) != 0;
                            _item5.hidden = ((int) _statement5.getLong(_cursorIndexOfHidden4)) != 0;
                            if (_statement5.isNull(_cursorIndexOfUpdatedAt4)) {
                                _item5.updatedAt = null;
                            } else {
                                _item5.updatedAt = Long.valueOf(_statement5.getLong(_cursorIndexOfUpdatedAt4));
                            }
                            if (_statement5.isNull(_cursorIndexOfSubtitle4)) {
                                _item5.subtitle = null;
                            } else {
                                _item5.subtitle = _statement5.getText(_cursorIndexOfSubtitle4);
                            }
                            _item5.level = (int) _statement5.getLong(_cursorIndexOfLevel4);
                            _item5.visible = ((int) _statement5.getLong(_cursorIndexOfVisible4)) != 0;
                            _item5.total = (int) _statement5.getLong(_cursorIndexOfTotal4);
                            _item5.locked = ((int) _statement5.getLong(_cursorIndexOfLocked4)) != 0;
                            _result4.add(_item5);
                        }
                        return _result4;
                    } finally {
                        _statement5.close();
                    }
            }
        } catch (Throwable throwable) {
            // Whatever the branches throw is rethrown unchanged, including the ClassCastException
            // from a wrong argument and any SQLite error from prepare or step. The throw keyword
            // only tells the compiler that this path ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time.
        // The original throwable therefore propagates with its own type, and this method never
        // returns normally.
        throw (T) thrown;
    }
}
