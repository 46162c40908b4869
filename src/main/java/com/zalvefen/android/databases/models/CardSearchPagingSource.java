package com.zalvefen.android.databases.models;

import java.util.List;

import com.zalvefen.android.databases.Database_Impl;

public final class CardSearchPagingSource extends F0.i_2<ModuleEntity> {
  public final DeckDaoImpl owner;

  public CardSearchPagingSource(
          DeckDaoImpl deckDaoImpl, A0.A_2 sql, Database_Impl db, String... queries) {
    // Set before the superclass constructor runs, so owner is already in place if that constructor
    // calls back into f.
    this.owner = deckDaoImpl;
    super(sql, db, queries);
  }

  @Override
  public Object f(
          A0.A_2 params, int itemCount, O6.e_2<? super List<? extends ModuleEntity>> continuation) {
    // The variant number passed with params picks how QueryRowsReader maps rows; only owner's
    // database is used, not the one given to super.
    return H6.c_2.K(
            this.owner.database,
            continuation,
            new QueryRowsReader(params, 1),
            true);
  }
}
