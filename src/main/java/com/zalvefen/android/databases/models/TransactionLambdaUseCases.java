package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import com.zalvefen.android.utils.annotation.AnnotationUseCase;

import java.util.List;

import callbacks.DaoCallback;
import entityusecases.FindModulesUseCase;

/**
 * The use-case cases of TransactionLambda, kept apart from its database calls.
 */
public final class TransactionLambdaUseCases implements Function1 {

    // Selects which operation invoke performs.
    public final int variant;

    public final Object target;

    public final Object argument;

    public TransactionLambdaUseCases(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 8:
                AnnotationUseCase.Params annotationParams = (AnnotationUseCase.Params) obj;
                AnnotationUseCase annotationUseCase = (AnnotationUseCase) this.target;
                // getClass() throws NullPointerException when the use case is null; its result is
                // unused.
                annotationUseCase.getClass();
                return t0.s_2.a(new Q5.h(annotationUseCase.trigger, new DaoCallback(1, (AnnotationSource) this.argument, annotationParams)));
            default:
                // The use case is only checked for null here. The lookup goes straight to the dao
                // with the three fields from params.
                FindModulesUseCase.Params findParams = (FindModulesUseCase.Params) obj;
                ((FindModulesUseCase) this.target).getClass();
                return ((ModuleEntityDao) this.argument).find(findParams.id, findParams.value, findParams.flag);
        }
    }
}
