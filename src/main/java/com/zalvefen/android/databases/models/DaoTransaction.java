/*
 * Wraps one DAO write in a function object that Room's blocking runner calls with a
 * SQLiteConnection. The kind chosen at construction decides three things: the DAO class that
 * target is cast to, which adapter on it runs, and the entity or list type that argument is cast
 * to. Nothing checks that kind and the stored objects agree until invoke runs, so a mismatch shows
 * up then as a ClassCastException.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class DaoTransaction implements Function1 {
    /**
     * Chooses the case in invoke. Only 0 to 5 are handled, and any other value throws
     * IllegalArgumentException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DaoTransaction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // functions.DbBlock
    public final Object invoke(Object obj) {
        // Kinds 0 to 5 expect a SQLiteConnection. Kind 6 and the default get a cache key or editor state
        // as obj instead and build a paging flow.
        switch (this.kind) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Deletes every entity in the list in one call on the connection the runner holds.
                return ((AnnotationDao) this.target).deletionAdapter.handleMultiple(connection, (List) this.argument);
            case 1:
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                return ((AnnotationDao) this.target).insertionAdapter.insertAndReturnId(connection2, (DeckRecord) this.argument);
            case 2:
                SQLiteConnection connection3 = (SQLiteConnection) obj;
                return ((DeckDaoImpl) this.target).deletionAdapter.handle(connection3, (ModuleEntity) this.argument);
            case 3:
                SQLiteConnection connection4 = (SQLiteConnection) obj;
                return ((MarketItemDaoImpl) this.target).deletionAdapter.handleMultiple(connection4, (List) this.argument);
            case 4:
                SQLiteConnection connection5 = (SQLiteConnection) obj;
                // ModuleDaoImpl.delete builds this kind and unboxes whatever handle returns as an
                // Integer.
                return ((ModuleDaoImpl) this.target).deletionAdapter.handle(connection5, (ItemRecord) this.argument);
            case 5:
                SQLiteConnection connection6 = (SQLiteConnection) obj;
                return ((NewsDaoImpl) this.target).insertionAdapter.insertAndReturnId(connection6, (News) this.argument);
            default:
                throw new IllegalArgumentException("kind " + this.kind + " is in DaoTransactionFlows");
        }
    }
}
