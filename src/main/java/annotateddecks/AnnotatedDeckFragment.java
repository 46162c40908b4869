package annotateddecks;

import app.norsaren.AppComponents;
import app.norsaren.LiveDataLoader;
import profile.DeckCategoryFragment;

/** The profile's "Annotated decks" list: decks with at least one annotation, last opened first. */
public final class AnnotatedDeckFragment extends DeckCategoryFragment {
    @Override
    public LiveDataLoader loader(AppComponents loaders) {
        return loaders.searchLoader;
    }

    @Override
    public String title() {
        return "Annotated decks";
    }
}
