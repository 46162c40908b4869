/*
 * Runs one of three single-row lookups keyed by one string, picked by kind. Kind 0 yields whether
 * a collection with that title exists. Kind 2 yields the product-id of a module market item in
 * that collection, or null. Any other kind loads the whole market item with that product-id, or
 * null. Each branch prepares its statement on the given connection and reads at most one row. It
 * closes the statement in finally, and any throwable leaves through rethrow unchanged.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Two unrelated lookups share this block, and both are keyed by the one string field. The
 * SQLiteConnection passed to invoke runs whichever one kind picks.
 */
public final class CollectionLookup implements Function1 {
    // 0: checks whether a collection with the title exists; otherwise loads a market item by product id
    public final int kind;
    /**
     * Read as a collection title by kinds 0 and 2, and as a product-id by every other kind.
     */
    public final String $title;

    @Override
    public final Object invoke(Object o) {
        try {
            switch (kind) {
                case 0: {
                    SQLiteStatement statement = ((SQLiteConnection) o).prepare("SELECT EXISTS(SELECT 1 FROM Collection WHERE title = ? LIMIT 1)");
                    String title = this.$title;
                    try {
                        // A null title is bound as SQL NULL, and title = NULL is never true, so
                        // the check then yields false.
                        if (title == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, title);
                        }
                        // EXISTS gives 0 or 1; the boolean result is autoboxed as the Object
                        // return.
                        return statement.step() && (int) statement.getLong(0) != 0;
                    } finally {
                        statement.close();
                    }
                }
                // module = 1 keeps only module items; with several matches, LIMIT 1 takes the
                // first the engine returns.
                case 2: {
                    // The product id of the market item that installs the module of this title.
                    SQLiteStatement statement = ((SQLiteConnection) o).prepare("SELECT `product-id` FROM marketitem WHERE collection = ? AND module = 1 LIMIT 1");
                    try {
                        statement.bindText(1, this.$title);
                        // Yields null when no market item matches rather than throwing.
                        return statement.step() ? statement.getText(0) : null;
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    // The hyphen in product-id is why the column name needs backticks in the SQL.
                    SQLiteStatement statement = ((SQLiteConnection) o).prepare("SELECT * FROM marketitem WHERE `product-id` = (?) LIMIT 1");
                    String productId = this.$title;
                    MarketItem result;
                    try {
                        statement.bindText(1, productId);
                        // Columns are found by name, so a missing column throws before any row is
                        // read.
                        int productIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "product-id");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image");
                        int fileIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file");
                        int creatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "creator");
                        int descIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "desc");
                        int decksIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "decks");
                        int tagsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tags");
                        int collectionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "collection");
                        int updatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated");
                        int moduleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "module");
                        int priceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "price");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        result = null;
                        // Text columns map NULL to null. updated stays a long, price is narrowed
                        // to int, and module is true for any nonzero value.
                        if (statement.step()) {
                            MarketItem item = new MarketItem();
                            item.setProductId(statement.isNull(productIdIndex) ? null : statement.getText(productIdIndex));
                            item.setTitle(statement.isNull(titleIndex) ? null : statement.getText(titleIndex));
                            item.setImage(statement.isNull(imageIndex) ? null : statement.getText(imageIndex));
                            item.setFile(statement.isNull(fileIndex) ? null : statement.getText(fileIndex));
                            item.setCreator(statement.isNull(creatorIndex) ? null : statement.getText(creatorIndex));
                            item.setDesc(statement.isNull(descIndex) ? null : statement.getText(descIndex));
                            item.setDecks(statement.isNull(decksIndex) ? null : statement.getText(decksIndex));
                            item.setTags(statement.isNull(tagsIndex) ? null : statement.getText(tagsIndex));
                            item.setCollection(statement.isNull(collectionIndex) ? null : statement.getText(collectionIndex));
                            item.setUpdated(statement.getLong(updatedIndex));
                            item.setModule((int) statement.getLong(moduleIndex) != 0);
                            item.setPrice((int) statement.getLong(priceIndex));
                            item.setId((int) statement.getLong(idIndex));
                            result = item;
                        }
                    } finally {
                        statement.close();
                    }
                    return result;
                }
            }
        } catch (Throwable t) {
            // Throwables, checked ones included, pass through unchanged rather than wrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type variable lets a checked throwable escape invoke without a
        // throws clause.
        throw (T) thrown;
    }

    /**
     * Arguments come string first, kind second, the reverse of the field order.
     */
    public CollectionLookup(String title, int kind) {
        this.kind = kind;
        this.$title = title;
    }
}
