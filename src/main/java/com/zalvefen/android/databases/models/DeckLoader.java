/*
 * Loads one deck row by id and maps it to a ModuleEntity, or yields null when no row has that id.
 * An instance is built with the id and then passed as a callback that receives the
 * SQLiteConnection. invoke prepares the query, binds the id, resolves each column by name, reads
 * at most one row and closes the statement. Several columns are stored in fields with other names,
 * so follow the assignments below rather than the names.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteStatementUtil;
public final class DeckLoader implements Function1 {
    /**
     * Bound as the query's only parameter and fixed at construction, so one instance looks up one
     * deck.
     */
    public final long deckId;

    public DeckLoader(long deckId) {
        this.deckId = deckId;
    }

    /**
     * The connection arrives as Object and is cast, so anything but a SQLiteConnection throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object _connection) {
        ModuleEntity _result = null;
        String _sql = "SELECT * FROM deck WHERE id = (?) LIMIT 1";
        final long parameterValue = deckId;
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
            _stmt.bindLong(1, parameterValue);
            // Columns are found by name, so their order in the table does not matter; a missing
            // column makes getColumnIndexOrThrow throw before any row is read.
            int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModified");
            int _columnIndexOfLastAccessed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastAccessed");
            int _columnIndexOfCollection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collection");
            int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
            int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
            int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _columnIndexOfAnnotated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "annotated");
            int _columnIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmark");
            int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
            int _columnIndexOfReading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reading");
            int _columnIndexOfRecommended = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recommended");
            int _columnIndexOfModule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "module");
            int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            int _columnIndexOfOverrideLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overrideLevel");
            int _columnIndexOfCreator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            // step returns false when no deck has the id, which leads to the null result.
            if (_stmt.step()) {
                final ModuleEntity _tmpEntity;
                _tmpEntity = new ModuleEntity();
                final Long _tmpLastModified;
                // Nullable columns are checked first, so a NULL becomes a null Long or String.
                if (_stmt.isNull(_columnIndexOfLastModified)) {
                    _tmpLastModified = null;
                } else {
                    _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
                }
                // lastModified is stored in createdAt, and lastAccessed below is stored in
                // updatedAt.
                _tmpEntity.createdAt = _tmpLastModified;
                final Long _tmpLastAccessed;
                if (_stmt.isNull(_columnIndexOfLastAccessed)) {
                    _tmpLastAccessed = null;
                } else {
                    _tmpLastAccessed = _stmt.getLong(_columnIndexOfLastAccessed);
                }
                _tmpEntity.updatedAt = _tmpLastAccessed;
                final String _tmpCollection;
                if (_stmt.isNull(_columnIndexOfCollection)) {
                    _tmpCollection = null;
                } else {
                    _tmpCollection = _stmt.getText(_columnIndexOfCollection);
                }
                // The collection column fills title, the title column further down fills
                // collection, and tags fills category.
                _tmpEntity.title = _tmpCollection;
                final String _tmpIcon;
                if (_stmt.isNull(_columnIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _stmt.getText(_columnIndexOfIcon);
                }
                _tmpEntity.icon = _tmpIcon;
                final String _tmpImage;
                if (_stmt.isNull(_columnIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _stmt.getText(_columnIndexOfImage);
                }
                _tmpEntity.image = _tmpImage;
                final String _tmpTags;
                if (_stmt.isNull(_columnIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _stmt.getText(_columnIndexOfTags);
                }
                _tmpEntity.category = _tmpTags;
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                _tmpEntity.collection = _tmpTitle;
                // In this block, annotated maps to locked, bookmark to writable, completed to
                // bookmark, reading to completed, recommended to hidden and module to visible.
                final boolean _tmpAnnotated;
                // Each flag is narrowed to int and then tested for non-zero: 1 reads as true and 0
                // as false, but 4294967296 narrows to 0 and so reads as false.
                _tmpAnnotated = (int) _stmt.getLong(_columnIndexOfAnnotated) != 0;
                _tmpEntity.locked = _tmpAnnotated;
                final boolean _tmpBookmark;
                _tmpBookmark = (int) _stmt.getLong(_columnIndexOfBookmark) != 0;
                _tmpEntity.writable = _tmpBookmark;
                final boolean _tmpCompleted;
                _tmpCompleted = (int) _stmt.getLong(_columnIndexOfCompleted) != 0;
                _tmpEntity.bookmark = _tmpCompleted;
                final boolean _tmpReading;
                _tmpReading = (int) _stmt.getLong(_columnIndexOfReading) != 0;
                _tmpEntity.completed = _tmpReading;
                final boolean _tmpRecommended;
                _tmpRecommended = (int) _stmt.getLong(_columnIndexOfRecommended) != 0;
                _tmpEntity.hidden = _tmpRecommended;
                final boolean _tmpModule;
                _tmpModule = (int) _stmt.getLong(_columnIndexOfModule) != 0;
                _tmpEntity.visible = _tmpModule;
                final int _tmpLevel;
                // level and overrideLevel are read as longs and narrowed to int; overrideLevel is
                // stored in total.
                _tmpLevel = (int) _stmt.getLong(_columnIndexOfLevel);
                _tmpEntity.level = _tmpLevel;
                final int _tmpOverrideLevel;
                _tmpOverrideLevel = (int) _stmt.getLong(_columnIndexOfOverrideLevel);
                _tmpEntity.total = _tmpOverrideLevel;
                // The nullable creator column fills subtitle.
                final String _tmpCreator;
                if (_stmt.isNull(_columnIndexOfCreator)) {
                    _tmpCreator = null;
                } else {
                    _tmpCreator = _stmt.getText(_columnIndexOfCreator);
                }
                _tmpEntity.subtitle = _tmpCreator;
                final int _tmpId;
                // Narrowed to int before setId, so 2147483648 would become -2147483648.
                _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                _tmpEntity.setId(_tmpId);
                _result = _tmpEntity;
            } else {
                // With no matching row, the caller gets null rather than an empty entity.
                _result = null;
            }
        } finally {
            // Runs in finally, so the statement is released even when a lookup or read throws.
            _stmt.close();
        }
        // The value is a ModuleEntity or null; it is returned as Object to match the raw Function1
        // signature.
        return _result;
    }
}
