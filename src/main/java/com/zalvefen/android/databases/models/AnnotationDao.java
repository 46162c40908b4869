/*
 * Runs annotation data-access operations by handing each one as a block to Room's
 * DBUtil.performBlocking on the shared Database_Impl. Reads (getBackup, getIds, get) run read-only
 * and outside a transaction. Every write (delete, deleteAllModels, insert, insertAll, updateAll)
 * runs on a writable connection inside a transaction, and its result is cast from whatever the
 * block returns. getDeckPaging does not query directly: it builds a raw query and returns an
 * AnnotationLiveQuery that pages DeckRecord rows from the Annotation table.
 */
package com.zalvefen.android.databases.models;

import androidx.room.RoomRawQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import com.zalvefen.android.databases.Database_Impl;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationDao implements DeckDao {

    /**
     * AnnotationLiveQuery reads this field to run its own row conversion on the same database.
     */
    public final Database_Impl database;
    public final AnnotationInsertAdapter insertionAdapter;
    public final AnnotationDeletionAdapter deletionAdapter;

    public AnnotationDao(Database_Impl database) {
        this.database = database;
        insertionAdapter = new AnnotationInsertAdapter();
        deletionAdapter = new AnnotationDeletionAdapter();
    }

    @Override
    public final AnnotationBackup getBackup(int id) {
        AnnotationQuery annotationQuery = new AnnotationQuery(id, 0);
        // true marks the work read-only and false keeps it out of a transaction. get uses the same
        // AnnotationQuery class with mode 1, while mode 0 here returns a single AnnotationBackup.
        return (AnnotationBackup) DBUtil.performBlocking(database, true, false, annotationQuery);
    }

    @Override
    public final List<Integer> getIds() {
        // The SQL of this query was not kept; it lists the id of every Annotation row.
        Function1<SQLiteConnection, List<Integer>> queryArgs = connection -> {
            // Try-with-resources closes the statement even if stepping throws.
            try (SQLiteStatement statement = connection.prepare("SELECT id FROM Annotation")) {
                List<Integer> ids = new ArrayList<>();
                while (statement.step()) {
                    // The cast to int keeps only the low 32 bits of the stored 64-bit value.
                    ids.add((int) statement.getLong(0));
                }
                // An empty table yields an empty list, never null.
                return ids;
            }
        };
        return (List) DBUtil.performBlocking(database, true, false, queryArgs);
    }

    @Override
    public final int delete(DeckRecord model) {
        DeckRecord deletedModel = (DeckRecord) model;
        TransactionLambda transactionLambda = new TransactionLambda(0, this, deletedModel);
        // false, true means a writable connection inside a transaction. The Integer returned by
        // the block is unboxed for the int result, so a null result would throw
        // NullPointerException here.
        return (Integer) DBUtil.performBlocking(database, false, true, transactionLambda);
    }

    @Override
    public final int deleteAllModels(List<DeckRecord> list) {
        DaoTransaction transactionLambda = new DaoTransaction(0, this, list);
        return (Integer) DBUtil.performBlocking(database, false, true, transactionLambda);
    }

    @Override
    public final List<DeckRecord> get(int id) {
        // Mode 1 of AnnotationQuery; its result is cast to a list of DeckRecord.
        AnnotationQuery annotationQuery = new AnnotationQuery(id, 1);
        return (List) DBUtil.performBlocking(database, true, false, annotationQuery);
    }

    @Override
    public final long insert(DeckRecord model) {
        DeckRecord insertedModel = (DeckRecord) model;
        DaoTransaction transactionLambda = new DaoTransaction(1, this, insertedModel);
        // The block's Long is unboxed to the long return value.
        return (Long) DBUtil.performBlocking(database, false, true, transactionLambda);
    }

    @Override
    public final List<Long> insertAll(List<DeckRecord> list) {
        DaoLambda daoLambda = new DaoLambda(0, this, list);
        return (List) DBUtil.performBlocking(database, false, true, daoLambda);
    }

    @Override
    public final AnnotationLiveQuery getDeckPaging(int deckId, String query) {
        // RecordBinder receives deckId and query and supplies the binding function for the four
        // placeholders below.
        RecordBinder recordBinder = new RecordBinder(deckId, query);
        // If the first placeholder equals -1, a row must match deckId against the second
        // placeholder; otherwise it must match cardId against the third. The fourth is wrapped in
        // % signs, so annotation must contain it as a substring. Ordering by id gives each offset
        // page a fixed row order.
        String[] sql = new String[] {
                "SELECT * FROM Annotation\n",
                "WHERE\n",
                "     (  CASE WHEN (?) = -1\n",
                "             THEN deckId=  (?)\n",
                "             ELSE cardId = (?)\n",
                "       END\n",
                "       )\n",
                "       AND annotation LIKE '%' || (?) || '%'\n",
                "ORDER BY id\n"
        };
        StringBuilder builder = new StringBuilder();
        int length = sql.length;
        int index = 0;
        // Joins the fragments in order. Each fragment already ends with a newline, so the result
        // is one multi-line statement.
        while (index < length) {
            builder.append(sql[index]);
            index += 1;
        }
        String formatted = builder.toString();

        RoomRawQuery sqLiteQuery = new RoomRawQuery(formatted, recordBinder);
        // Listing Annotation tells the paging source which table's changes should invalidate it
        // and reload it.
        String[] tables = new String[] { "Annotation" };
        Database_Impl database = this.database;
        return new AnnotationLiveQuery(this, sqLiteQuery, database, tables);
    }

    @Override
    public final int updateAll(ArrayList list) {
        StringBuilder localStringBuilder = new StringBuilder();
        // For three ids the finished text is DELETE FROM annotation WHERE id IN (?,?,?) followed
        // by a space.
        String ss = "DELETE FROM annotation WHERE id IN (";
        localStringBuilder.append(ss);
        int size = list.size();
        int index = 0;
        while (true) {
            if (index < size) {
                ss = "?";
                localStringBuilder.append(ss);
                ss = ",";
                // A comma follows every placeholder except the last. With size 3, indices 0 and 1
                // get a comma and index 2 does not.
                if (index < size - 1) {
                    localStringBuilder.append(ss);
                }
                index += 1;
            } else {
                break;
            }
        }
        String str = ") ";
        // An empty list leaves IN () with no placeholders at all.
        localStringBuilder.append(str);
        String sql = localStringBuilder.toString();
        // DeckQuery gets both the SQL and the list, so the ids it binds must match the placeholder
        // count built from list.size() above.
        DeckQuery spQuery = new DeckQuery(0, sql, list);
        return (Integer) DBUtil.performBlocking(this.database, false, true, spQuery);
    }
}
