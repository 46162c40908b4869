/*
 * Serves as the binding function for a prepared statement, writing three strings and a fixed
 * integer into six positional placeholders. Each string is bound as SQL NULL when it is null and
 * as text otherwise. caseIndex selects a switch branch, but the default branch and case 0 bind the
 * same values to the same positions.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Binds the three values to the statement with 10 at placeholder 3; the third value fills placeholders 4 to 6.
public final class ParamBinder implements Function1 {
    /**
     * Only 0 has its own case. Every other value falls to default, which binds identically.
     */
    public final int caseIndex;
    /**
     * Bound to placeholder 1.
     */
    public final String firstValue;
    /**
     * Bound to placeholder 2.
     */
    public final String secondValue;
    /**
     * Bound three times, to placeholders 4, 5 and 6, so all three get the same text or all three
     * are NULL.
     */
    public final String thirdValue;

    public ParamBinder(int caseIndex, String firstvalue, String secondvalue, String thirdvalue) {
        this.caseIndex = caseIndex;
        this.firstValue = firstvalue;
        this.secondValue = secondvalue;
        this.thirdValue = thirdvalue;
    }

    @Override
    public final Object invoke(Object statement) {
        switch (this.caseIndex) {
            default:
                SQLiteStatement stmt = (SQLiteStatement) statement;
                // errorColumn is reused as the current placeholder index and reassigned before
                // each bind.
                int errorColumn = 1;
                String errorText1 = this.firstValue;
                if (errorText1 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText1);
                }
                String errorText2 = this.secondValue;
                errorColumn = 2;
                if (errorText2 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText2);
                }
                int requiredQuestionCount = 10;
                stmt.bindLong(3, (long) requiredQuestionCount);
                errorColumn = 4;
                String errorText3 = this.thirdValue;
                if (errorText3 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText3);
                }
                errorColumn = 5;
                if (errorText3 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText3);
                }
                errorColumn = 6;
                if (errorText3 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText3);
                }
                // Function1 must return a value, so Kotlin's Unit is returned. Binding is the only
                // effect.
                return Unit.INSTANCE;

            // Repeats the default branch step for step.
            case 0:
                stmt = (SQLiteStatement) statement;
                errorColumn = 1;
                errorText1 = this.firstValue;
                if (errorText1 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText1);
                }
                errorText2 = this.secondValue;
                errorColumn = 2;
                if (errorText2 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText2);
                }
                requiredQuestionCount = 10;
                stmt.bindLong(3, (long) requiredQuestionCount);
                errorColumn = 4;
                errorText3 = this.thirdValue;
                if (errorText3 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText3);
                }
                errorColumn = 5;
                if (errorText3 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText3);
                }
                errorColumn = 6;
                if (errorText3 == null) {
                    stmt.bindNull(errorColumn);
                } else {
                    stmt.bindText(errorColumn, errorText3);
                }
                return Unit.INSTANCE;
        }
    }
}
