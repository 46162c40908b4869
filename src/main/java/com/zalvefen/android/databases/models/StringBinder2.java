/*
 * Acts as the binding step for a query with five placeholders, using three strings fixed at
 * construction. A null string is bound as SQL NULL and any other string as text. Case 0 and the
 * default branch run the same bindings, so caseIndex does not change what is bound.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Binds the three values to the statement; the third one fills placeholders 3 to 5.
public final class StringBinder2 implements Function1 {

    /**
     * Only 0 has its own case, and that case matches the default branch.
     */
    public final int caseIndex;
    /**
     * Goes to placeholder 1.
     */
    public final String firstValue;
    /**
     * Goes to placeholder 2.
     */
    public final String secondValue;
    /**
     * Repeated at placeholders 3, 4 and 5, so if it is null all three are NULL.
     */
    public final String thirdValue;

    public StringBinder2(int caseIndex, String firstValue, String secondValue, String thirdValue) {
        this.caseIndex = caseIndex;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke(Object cursor) {
        switch (caseIndex) {
            case 0:
                SQLiteStatement queryStmt = (SQLiteStatement) cursor;
                // indexOfArg tracks the placeholder being bound and is reassigned before each
                // bind.
                int indexOfArg = 1;
                if (firstValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, firstValue);
                }
                indexOfArg = 2;
                if (secondValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, secondValue);
                }
                indexOfArg = 3;
                if (thirdValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, thirdValue);
                }
                indexOfArg = 4;
                if (thirdValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, thirdValue);
                }
                indexOfArg = 5;
                if (thirdValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, thirdValue);
                }
                // Function1 must return a value, so Kotlin's Unit is returned.
                return Unit.INSTANCE;
            // Same five bindings as case 0.
            default:
                queryStmt = (SQLiteStatement) cursor;
                indexOfArg = 1;
                if (firstValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, firstValue);
                }
                indexOfArg = 2;
                if (secondValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, secondValue);
                }
                indexOfArg = 3;
                if (thirdValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, thirdValue);
                }
                indexOfArg = 4;
                if (thirdValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, thirdValue);
                }
                indexOfArg = 5;
                if (thirdValue == null) {
                    queryStmt.bindNull(indexOfArg);
                } else {
                    queryStmt.bindText(indexOfArg, thirdValue);
                }
                return Unit.INSTANCE;
        }
    }
}
