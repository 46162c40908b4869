package com.zalvefen.android.databases.models;

/**
 * Writes or clears the image of the deck with deckId. A null image takes its own branch, and an
 * unknown id updates no row.
 */
public final class DeckImageUpdate implements Z6.l_2 {

    public final String image;

    public final int deckId;

    public DeckImageUpdate(String image, int deckId) {
        this.image = image;
        this.deckId = deckId;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.deckId;
        K0.a_2 connection = (K0.a_2) obj;
        K0.c_2 statement = connection.N0("UPDATE deck SET image = (?) WHERE id = (?)");
        try {
            String imageValue = this.image;
            if (imageValue == null) {
                statement.g(1);
            } else {
                statement.h0(1, imageValue);
            }
            statement.m(2, (long) id);
            statement.z0();
            return h2.b_2.R(connection);
        } finally {
            statement.close();
        }
    }
}
