package currentlyreading;

import app.norsaren.AppComponents;
import app.norsaren.LiveDataLoader;
import profile.DeckCategoryFragment;

/** The profile's "Currently reading" list: decks being read and not completed, last opened first. */
public final class CurrentlyReadingDeckFragment extends DeckCategoryFragment {
    @Override
    public LiveDataLoader loader(AppComponents loaders) {
        return loaders.deckCdnLoader;
    }

    @Override
    public String title() {
        return "Currently reading";
    }
}
