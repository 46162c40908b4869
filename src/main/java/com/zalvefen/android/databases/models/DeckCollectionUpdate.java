package com.zalvefen.android.databases.models;

/**
 * Both variants return null. value is the new collection name for variant 0 and a deck title for
 * any other variant.
 */
public final class DeckCollectionUpdate implements Z6.l_2 {

    // 0 renames a collection, any other value deletes a deck.
    public final int variant;

    public final String value;

    public final String collection;

    public DeckCollectionUpdate(int variant, String value, String collection) {
        this.variant = variant;
        this.value = value;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Moves every deck of the old collection at once. If the new name is already in
                // use, the two collections become one.
                K0.c_2 renameStatement = ((K0.a_2) obj).N0("UPDATE deck SET collection = (?) WHERE collection = (?)\n");
                try {
                    String newCollection = this.value;
                    if (newCollection == null) {
                        renameStatement.g(1);
                    } else {
                        renameStatement.h0(1, newCollection);
                    }
                    String oldCollection = this.collection;
                    if (oldCollection == null) {
                        renameStatement.g(2);
                    } else {
                        renameStatement.h0(2, oldCollection);
                    }
                    renameStatement.z0();
                    return null;
                } finally {
                    renameStatement.close();
                }
            default:
                // Removes all decks that share both title and collection, not just one. In SQL, =
                // never matches NULL, so rows with a NULL title or collection cannot be deleted
                // this way.
                K0.c_2 deleteStatement = ((K0.a_2) obj).N0("DELETE FROM deck WHERE title = (?) AND collection = (?)");
                try {
                    String title = this.value;
                    if (title == null) {
                        deleteStatement.g(1);
                    } else {
                        deleteStatement.h0(1, title);
                    }
                    String deckCollection = this.collection;
                    if (deckCollection == null) {
                        deleteStatement.g(2);
                    } else {
                        deleteStatement.h0(2, deckCollection);
                    }
                    deleteStatement.z0();
                    return null;
                } finally {
                    deleteStatement.close();
                }
        }
    }
}
