package com.zalvefen.android.databases.models;

import java.util.List;

import com.zalvefen.android.databases.Database_Impl;

public final class CardBookmarkPagingSource extends F0.i_2<ModuleEntity> {
  public final DeckDaoImpl owner;

  public CardBookmarkPagingSource(
          DeckDaoImpl deckDaoImpl, A0.A_2 sql, Database_Impl db, String... queries) {
    // Assigned ahead of super, so f sees owner even if called during superclass construction.
    this.owner = deckDaoImpl;
    super(sql, db, queries);
  }

  @Override
  public Object f(
          A0.A_2 params, int itemCount, O6.e_2<? super List<? extends ModuleEntity>> continuation) {
    return H6.c_2.K(
            this.owner.database, continuation, new RowMapper(params, 4), true);
  }
}
