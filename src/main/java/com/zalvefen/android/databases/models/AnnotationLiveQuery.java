package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class AnnotationLiveQuery extends F0.i_2<DeckRecord> {

    public final AnnotationDao dao;

    public AnnotationLiveQuery(AnnotationDao dao, A0.A_2 sqLiteQuery, Database_Impl database, String... tables) {
        super(sqLiteQuery, database, tables);
        this.dao = dao;
    }

    @Override
    public final Object f(A0.A_2 querySpec, int limit, O6.e_2<? super List<? extends DeckRecord>> continuation) {
        // RowMapper case 0 maps the annotation, cardId, deckId and id columns into DeckRecord,
        // which matches this query's element type.
        return H6.c_2.K(this.dao.database, continuation, new RowMapper(querySpec, 0), true);
    }
}
