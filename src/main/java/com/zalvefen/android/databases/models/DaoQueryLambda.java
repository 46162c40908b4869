package com.zalvefen.android.databases.models;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;

import app.cards.SearchViewModel;
import modules.ModuleEventBus;

/**
 * The paging-source factory of a paged query (DaoLambda's card search, kind 0, and module list,
 * kind 2): a super user pages every card or module that matches, anyone else the matching ones
 * below the level bound.
 */
public final class DaoQueryLambda implements Function0<PagingSource> {
    public final Object params;
    public final Object dao;
    public final int kind;

    public DaoQueryLambda(Object params, Object dao, int kind) {
        this.params = params;
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public PagingSource invoke() {
        if (kind == 0) {
            SearchViewModel.SearchParams search = (SearchViewModel.SearchParams) params;
            CardDao2 cardDao = (CardDao2) dao;
            return search.user.isSuperUser() ? cardDao.pagedCardsByQuery(search.query, search.bookmarkOnly) : cardDao.observeCardsByQuery(search.query, search.bookmarkOnly);
        }
        if (kind != 2) throw new IllegalArgumentException("kind " + kind + " is in DaoLambdaUseCases");
        ModuleEventBus.ModuleQuery query = (ModuleEventBus.ModuleQuery) params;
        ModuleDao moduleDao = (ModuleDao) dao;
        return query.user != null && query.user.isSuperUser() ? moduleDao.pagingByTitle(query.query) : moduleDao.searchByTitle(query.query);
    }
}
