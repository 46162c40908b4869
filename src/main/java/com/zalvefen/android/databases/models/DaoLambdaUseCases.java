/*
 * Either builds a query result from use-case params or calls back an owner, chosen by variant.
 * Variants 5 and 7 pass the use case's trigger and a DaoQueryLambda over the market-item or news
 * DAO to t0.s_2.a and return what it gives back. Any other variant calls e on the target instead.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import java.util.List;

import entityusecases.DaoQueryLambda;
import entityusecases.ObserveModulesUseCase;
import kotlin.Unit;
import marketusecases.MarketItemsUseCase;
import moduleusecases.ModulesUseCase;
import newsusecases.NewsUseCase;

/**
 * The use-case cases of DaoLambda (paged live data over a DAO), kept apart from its database calls.
 */
public final class DaoLambdaUseCases implements Function1 {

    // Selects which operation invoke performs.
    public final int variant;

    public final Object target;

    public final Object argument;

    /**
     * Target and argument are cast according to the variant: a use case and its DAO for 5 and 7,
     * and an s7.c_2 and its a_2 otherwise.
     */
    public DaoLambdaUseCases(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 5:
                MarketItemsUseCase.Params marketParams = (MarketItemsUseCase.Params) obj;
                MarketItemsUseCase marketUseCase = (MarketItemsUseCase) this.target;
                // getClass on a null reference throws NullPointerException, so a missing use case
                // fails here before its trigger is read.
                marketUseCase.getClass();
                // Market params go with DaoQueryLambda selector 1, while the news case below uses
                // selector 3.
                return t0.s_2.a(new Q5.h(marketUseCase.trigger, new DaoQueryLambda(marketParams, (MarketItemDao) this.argument, 1)));
            case 7:
                NewsUseCase.Params newsParams = (NewsUseCase.Params) obj;
                NewsUseCase newsUseCase = (NewsUseCase) this.target;
                newsUseCase.getClass();
                return t0.s_2.a(new Q5.h(newsUseCase.trigger, new DaoQueryLambda(newsParams, (NewsDao) this.argument, 3)));
            // Every variant other than 5 and 7 ignores obj. It calls e with a null throwable and
            // returns Unit.INSTANCE.
            default:
                s7.c_2.a_2 owner = (s7.c_2.a_2) this.argument;
                owner.getClass();
                ((s7.c_2) this.target).e((Throwable) null);
                return Unit.INSTANCE;
        }
    }
}
