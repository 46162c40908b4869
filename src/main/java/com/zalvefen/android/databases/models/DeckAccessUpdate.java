package com.zalvefen.android.databases.models;

public final class DeckAccessUpdate implements Z6.l_2 {

    public final long lastAccessed;

    public final int deckId;

    public DeckAccessUpdate(int deckId, long lastAccessed) {
        this.lastAccessed = lastAccessed;
        this.deckId = deckId;
    }

    @Override
    public final Object invoke(Object obj) {
        long accessedAt = this.lastAccessed;
        int id = this.deckId;
        K0.a_2 connection = (K0.a_2) obj;
        // Opening a deck sets reading from completed. completed = 1 gives reading 0, and any other
        // value, such as 0 or 2, gives reading 1.
        K0.c_2 statement = connection.N0("UPDATE deck SET lastAccessed = (?),\n       reading = case when completed = 1 then 0 else 1 end\nWHERE id = (?)\n");
        try {
            statement.m(1, accessedAt);
            statement.m(2, (long) id);
            statement.z0();
            return h2.b_2.R(connection);
        } finally {
            statement.close();
        }
    }
}
