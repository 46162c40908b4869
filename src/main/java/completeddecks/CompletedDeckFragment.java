package completeddecks;

import app.norsaren.AppComponents;
import app.norsaren.LiveDataLoader;
import profile.DeckCategoryFragment;

/** The profile's "Completed decks" list: completed decks, last opened first. */
public final class CompletedDeckFragment extends DeckCategoryFragment {
    @Override
    public LiveDataLoader loader(AppComponents loaders) {
        return loaders.deckCountLoader;
    }

    @Override
    public String title() {
        return "Completed decks";
    }
}
