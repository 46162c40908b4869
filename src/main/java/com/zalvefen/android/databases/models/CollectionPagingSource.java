/*
 * Supplies pages of ModuleEntity rows to Paging through Room's limit/offset source. The superclass
 * runs the paged query and watches the given tables so the source is invalidated when they change.
 * convertRows builds each page by running QueryRowsMapper with selector 5 on the DAO's database.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class CollectionPagingSource extends LimitOffsetPagingSource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public CollectionPagingSource(DeckDaoImpl deckDaoImpl, RoomRawQuery querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDaoImpl;
    }

    @Override // app.paging.LimitOffsetDataSource
    public final Object convertRows(RoomRawQuery querySpec, int itemCount, Continuation<? super List<? extends ModuleEntity>> continuation) {
        DeckDaoImpl deckDaoImpl = this.dao;
        // This runs read-only and outside a transaction, and the list the mapper returns becomes
        // the page.
        return DBUtil.performSuspending(deckDaoImpl.__db, true, false, new QueryRowsMapper(querySpec, 5), continuation);
    }
}
