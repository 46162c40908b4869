/*
 * Dispatches on variant to one DAO or paging operation, with target and argument cast to the types
 * that variant expects. Variants 0 to 3 pass a SQLiteConnection to an insertion or deletion
 * adapter, while 4 and 6 turn incoming params into paged LiveData. Variant 5 and any other
 * unmatched value throw IllegalArgumentException.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import java.util.List;

import androidx.paging.Pager;
import androidx.paging.PagingLiveData;

import app.cards.LazyQueryTask;
import app.cards.SearchViewModel;
import modules.ModuleEventBus;


public final class DaoLambda implements Function1 {

    // Selects which operation invoke performs.
    public final int variant;

    /**
     * The DAO or view model the chosen variant works on.
     */
    public final Object target;

    /**
     * A list or entity to write, or a DAO for the paging variants.
     */
    public final Object argument;

    public DaoLambda(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ((AnnotationDao) this.target).insertionAdapter.insertAndReturnIdsList((SQLiteConnection) obj, (List) this.argument);
            case 1:
                return ((CardDao_Impl) this.target).deletionAdapter.handle((SQLiteConnection) obj, (Card) this.argument);
            case 2:
                return ((CollectionDaoImpl) this.target).insertionAdapter.insertAndReturnIdsList((SQLiteConnection) obj, (List) this.argument);
            case 3:
                return ((ModuleDaoImpl) this.target).insertionAdapter.insertAndReturnId((SQLiteConnection) obj, (ItemRecord) this.argument);
            case 4:
                SearchViewModel.SearchParams observeParams = (SearchViewModel.SearchParams) obj;
                SearchViewModel observeUseCase = (SearchViewModel) this.target;
                // getClass is called only to throw NullPointerException when the target is null.
                observeUseCase.getClass();
                // The Pager pairs the view model's paging config with a LazyQueryTask built from
                // the params, the card DAO and selector 0, and PagingLiveData exposes its pages as
                // LiveData.
                return PagingLiveData.getLiveData(new Pager(observeUseCase.pagingConfig, new LazyQueryTask(observeParams, (CardDao2) this.argument, 0)));
            case 6:
                ModuleEventBus.ModuleQuery modulesParams = (ModuleEventBus.ModuleQuery) obj;
                ModuleEventBus modulesUseCase = (ModuleEventBus) this.target;
                modulesUseCase.getClass();
                // Same shape as variant 4, but the bus's trigger serves as the config and
                // LazyQueryTask gets the module DAO with selector 2.
                return PagingLiveData.getLiveData(new Pager(modulesUseCase.trigger, new LazyQueryTask(modulesParams, (ModuleDao) this.argument, 2)));
            default:
                throw new IllegalArgumentException("kind " + this.variant + " is in DaoLambdaUseCases");
        }
    }
}
