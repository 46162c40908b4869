/*
 * Runs a bulk insert or delete of one list through a DeckDaoImpl's adapters on the connection it
 * is called with. Kind 0 inserts and returns the list of new ids, and any other kind deletes.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class PairedDaoCall implements Function1 {
    public final int kind;
    public final DeckDaoImpl dao;
    public final List items;

    /**
     * The argument order is DAO, list, kind, unlike DaoTransaction's constructor, which takes the
     * kind first.
     */
    public PairedDaoCall(DeckDaoImpl deckDaoImpl, List list, int i) {
        this.kind = i;
        this.dao = deckDaoImpl;
        this.items = list;
    }

    @Override // functions.DbBlock
    public final Object invoke(Object it) {
        int i = this.kind;
        switch (i) {
            case 0:
                return this.dao.insertionAdapter.insertAndReturnIdsList((SQLiteConnection) it, this.items);
            default:
                return this.dao.deletionAdapter.handleMultiple((SQLiteConnection) it, this.items);
        }
    }
}
