package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLite;
import android.view.View;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import androidx.room.util.SQLiteConnectionUtil;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import pagination.PageLoadState;
import pagination.PagingLoadStates;

import app.study.StudyView;

/**
 * The study-view case of CollectionQuery (empty hint), kept apart from its database calls.
 */
public final class CollectionQueryView implements Function1 {
    // 0: loads a collection by title, 1: deletes the decks of a collection, otherwise updates the empty hint
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object o) {
        try {
            switch (kind) {
                default: {
                    PagingLoadStates loadStates = (PagingLoadStates) o;
                    StudyView view = (StudyView) this.target;
                    PageLoadState state = loadStates.state;
                    boolean idle = state instanceof PageLoadState.Idle;
                    View emptyView = view.emptyView;
                    // The hint shows only once loading has ended with no items.
                    if (idle && state.endReached && view.adapter.itemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        view.emptyText.setText("Click on + to add cards.");
                    } else {
                        // Any other state hides the hint, so it never shows while a page is still
                        // loading.
                        emptyView.setVisibility(View.GONE);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable t) {
            // The statement is closed before the throwable is rethrown unchanged and undeclared.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public CollectionQueryView(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
