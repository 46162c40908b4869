package com.zalvefen.android.databases.models;

import androidx.paging.PagingSource;

import app.cards.ByIdViewModel;

import kotlin.jvm.functions.Function0;

/**
 * The paging-source factory of the study screen's cards (DeckQuery kind 6, selector 1): each new
 * page source lists the cards of the deck whose id the params carry, in their card order.
 */
public final class DeferredSupplier implements Function0<PagingSource> {
    public final int selector;
    public final CardDao2 dao;
    public final ByIdViewModel.ByIdParams params;

    public DeferredSupplier(int selector, CardDao2 dao, ByIdViewModel.ByIdParams params) {
        this.selector = selector;
        this.dao = dao;
        this.params = params;
    }

    @Override
    public PagingSource invoke() {
        if (selector != 1) throw new IllegalArgumentException("selector " + selector + " is not written");
        return dao.observeCardById(params.id);
    }
}
