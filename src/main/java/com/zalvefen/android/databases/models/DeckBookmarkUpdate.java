package com.zalvefen.android.databases.models;

/**
 * Stores the flag as 1 or 0 on the deck with deckId. An id with no deck row updates nothing.
 */
public final class DeckBookmarkUpdate implements Z6.l_2 {

    public final boolean bookmarked;

    public final int deckId;

    public DeckBookmarkUpdate(int deckId, boolean bookmarked) {
        this.bookmarked = bookmarked;
        this.deckId = deckId;
    }

    @Override
    public final Object invoke(Object obj) {
        int bookmarkValue = this.bookmarked ? 1 : 0;
        int id = this.deckId;
        K0.a_2 connection = (K0.a_2) obj;
        K0.c_2 statement = connection.N0("UPDATE deck SET bookmark = (?) WHERE id = (?)");
        try {
            statement.m(1, (long) bookmarkValue);
            statement.m(2, (long) id);
            statement.z0();
            return h2.b_2.R(connection);
        } finally {
            statement.close();
        }
    }
}
