package com.zalvefen.android.databases.models;

import java.util.List;

import com.zalvefen.android.databases.Database_Impl;

public final class CardTypePagingSource extends F0.i_2<ModuleEntity> {
  public final DeckDaoImpl owner;

  public CardTypePagingSource(
          DeckDaoImpl deckDaoImpl, A0.A_2 sql, Database_Impl db, String... queries) {
    // Assigned ahead of super so owner is set if the superclass constructor calls f.
    this.owner = deckDaoImpl;
    super(sql, db, queries);
  }

  @Override
  public Object f(
          A0.A_2 params, int itemCount, O6.e_2<? super List<? extends ModuleEntity>> continuation) {
    return H6.c_2.K(
            this.owner.database, continuation, new RowMapper(params, 5), true);
  }
}
