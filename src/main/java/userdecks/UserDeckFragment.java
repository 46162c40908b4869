package userdecks;

import app.norsaren.AppComponents;
import app.norsaren.LiveDataLoader;
import profile.DeckCategoryFragment;

/** The profile's "My decks" list: decks the user created, last opened first. */
public final class UserDeckFragment extends DeckCategoryFragment {
    @Override
    public LiveDataLoader loader(AppComponents loaders) {
        return loaders.deckLiveDataLoader;
    }

    @Override
    public String title() {
        return "My decks";
    }
}
