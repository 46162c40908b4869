/*
 * Dispatches on variant to one of ten DAO, query or paging operations, with target and argument
 * cast to what that variant needs. Variants 0 to 7 receive a SQLiteConnection; most pass entities
 * to insertion or deletion adapters, and variant 3 checks whether a deck exists. Variant 8 builds
 * paged LiveData of decks from annotation state, and every other value runs a card search from
 * filter params.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import com.zalvefen.android.utils.annotation.AnnotationStateHolder;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import app.cards.FilterViewModel;

import java.util.List;


public final class TransactionLambda implements Function1 {

    // Selects which operation invoke performs.
    public final int variant;

    /**
     * DAO, view model or deck title, depending on the variant.
     */
    public final Object target;

    /**
     * Entity, entity list, collection name or DAO, depending on the variant.
     */
    public final Object argument;

    public TransactionLambda(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ((AnnotationDao) this.target).deletionAdapter.handle((SQLiteConnection) obj, (DeckRecord) this.argument);
            case 1:
                return ((CardDao_Impl) this.target).deletionAdapter.handleMultiple((SQLiteConnection) obj, (List) this.argument);
            case 2:
                return ((CollectionDaoImpl) this.target).deletionAdapter.handleMultiple((SQLiteConnection) obj, (List) this.argument);
            case 3:
                // EXISTS yields one row holding 1 or 0, so the result is true only when a deck
                // matches both title and collection.
                SQLiteStatement existsStatement = ((SQLiteConnection) obj).prepare("SELECT EXISTS(SELECT 1 FROM deck WHERE title = ? AND collection = ? LIMIT 1)");
                try {
                    String title = (String) this.target;
                    if (title == null) {
                        existsStatement.bindNull(1);
                    } else {
                        existsStatement.bindText(1, title);
                    }
                    String collection = (String) this.argument;
                    // Starts as FALSE so a missing row still returns a non-null Boolean.
                    Boolean exists = Boolean.FALSE;
                    // A null collection binds NULL, which equality never matches, so the answer is
                    // false.
                    if (collection == null) {
                        existsStatement.bindNull(2);
                    } else {
                        existsStatement.bindText(2, collection);
                    }
                    if (existsStatement.step()) {
                        exists = Boolean.valueOf(((int) existsStatement.getLong(0)) != 0);
                    }
                    return exists;
                } finally {
                    existsStatement.close();
                }
            case 4:
                return ((DeckDaoImpl) this.target).insertionAdapter.insertAndReturnId((SQLiteConnection) obj, (ModuleEntity) this.argument);
            case 5:
                return ((MarketItemDaoImpl) this.target).insertionAdapter.insertAndReturnId((SQLiteConnection) obj, (MarketItem) this.argument);
            case 6:
                return ((ModuleDaoImpl) this.target).deletionAdapter.handleMultiple((SQLiteConnection) obj, (List) this.argument);
            case 7:
                return ((NewsDaoImpl) this.target).insertionAdapter.insertAndReturnIdsList((SQLiteConnection) obj, (List) this.argument);
            case 8:
                AnnotationStateHolder.AnnotationState annotationParams = (AnnotationStateHolder.AnnotationState) obj;
                AnnotationStateHolder annotationUseCase = (AnnotationStateHolder) this.target;
                annotationUseCase.getClass();
                // The lambda is the paging source factory: each new source calls getDeckPaging
                // with the params' code and label, and the state holder's cache serves as the
                // paging config.
                return PagingLiveData.getLiveData(new Pager(annotationUseCase.cache, () -> ((DeckDao) this.argument).getDeckPaging(annotationParams.code, annotationParams.label)));
            default:
                // Reached by variant 9 and any other unmatched value; unlike the paging variants,
                // it returns the result of searchCards directly, without a Pager.
                FilterViewModel.FilterParams findParams = (FilterViewModel.FilterParams) obj;
                ((FilterViewModel) this.target).getClass();
                return ((CardDao2) this.argument).searchCards(findParams.id, findParams.query, findParams.bookmarkOnly);
        }
    }
}
