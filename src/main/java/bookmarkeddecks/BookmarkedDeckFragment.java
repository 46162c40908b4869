package bookmarkeddecks;

import app.norsaren.AppComponents;
import app.norsaren.LiveDataLoader;
import profile.DeckCategoryFragment;

/** The profile's "Bookmarked decks" list: bookmarked decks, last opened first. */
public final class BookmarkedDeckFragment extends DeckCategoryFragment {
    @Override
    public LiveDataLoader loader(AppComponents loaders) {
        return loaders.deckListLoader;
    }

    @Override
    public String title() {
        return "Bookmarked decks";
    }
}
