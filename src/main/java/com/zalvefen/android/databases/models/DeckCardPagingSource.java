package com.zalvefen.android.databases.models;

import java.util.List;

import com.zalvefen.android.databases.Database_Impl;

public final class DeckCardPagingSource extends F0.i_2<ModuleEntity> {
  public final DeckDaoImpl owner;

  public DeckCardPagingSource(
          DeckDaoImpl deckDaoImpl, A0.A_2 sql, Database_Impl db, String... queries) {
    // Set before super runs, so f can already reach owner if the superclass constructor calls it.
    this.owner = deckDaoImpl;
    super(sql, db, queries);
  }

  @Override
  public Object f(
          A0.A_2 params, int itemCount, O6.e_2<? super List<? extends ModuleEntity>> continuation) {
    return H6.c_2.K(
            this.owner.database,
            continuation,
            new QueryRowsMapper(params, 1),
            true);
  }
}
