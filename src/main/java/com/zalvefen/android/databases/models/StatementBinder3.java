/*
 * Binds a title, an icon and a collection id to a prepared statement when invoked, as a function
 * handed to a database call that supplies the SQL. variant picks one of two parameter layouts, and
 * both return Unit.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

public final class StatementBinder3 implements Function1 {
    /**
     * 0 binds four parameters and any other value binds five, so the SQL used with each must have
     * that many placeholders in that order.
     */
    public final int variant;
    public final String title;
    public final String icon;
    public final int collectionId;

    public StatementBinder3(String title, int collectionId, int variant, String icon) {
        this.variant = variant;
        this.title = title;
        this.icon = icon;
        this.collectionId = collectionId;
    }

    @Override
    public final Object invoke(Object obj) {
        // In both layouts the title fills two placeholders in a row, each as NULL when the title
        // is null.
        switch (this.variant) {
            case 0: {
                SQLiteStatement statement = (SQLiteStatement) obj;
                String title = this.title;
                if (title == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, title);
                }
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, title);
                }
                String icon = this.icon;
                if (icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, icon);
                }
                // Layout 0 ends as title, title, icon and collectionId at indexes 1 to 4.
                statement.bindLong(4, this.collectionId);
                // Unit.INSTANCE is the Kotlin result for a function that returns nothing.
                return Unit.INSTANCE;
            }
            default: {
                SQLiteStatement statement = (SQLiteStatement) obj;
                String title = this.title;
                if (title == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, title);
                }
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, title);
                }
                // This layout puts the fixed value 10 at index 3, which shifts icon to index 4 and
                // collectionId to 5.
                statement.bindLong(3, 10);
                String icon = this.icon;
                if (icon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, icon);
                }
                statement.bindLong(5, this.collectionId);
                return Unit.INSTANCE;
            }
        }
    }
}
