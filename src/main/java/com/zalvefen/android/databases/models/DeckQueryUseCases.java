/*
 * Runs a deck use case. invoke casts its argument to DeckUseCase.Params and returns the result of
 * the target DeckUseCase's execute over the stored DeckDao.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteStatementUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import deckusecases.DeckUseCase;
import entityusecases.LoadModulesUseCase;
import app.image.DeferredSupplier;

/**
 * The use-case cases of DeckQuery, kept apart from its database calls.
 */
public final class DeckQueryUseCases implements Function1 {

    // Selects which operation invoke performs.
    public final int variant;

    public final Object target;

    public final Object argument;

    /**
     * The target must be a DeckUseCase and the argument a DeckDao; otherwise invoke fails with
     * ClassCastException.
     */
    public DeckQueryUseCases(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        Object found;
        // The switch holds only a default branch, so every variant value takes the same path.
        switch (this.variant) {
            default:
                DeckUseCase.Params deckParams = (DeckUseCase.Params) obj;
                return ((DeckUseCase) this.target).execute((DeckDao) this.argument, deckParams);
        }
    }
}
