package callbacks;

import com.zalvefen.android.databases.models.ModuleEntity;

import java.util.Collections;

import app.decks.DeckListFragment;
import app.norsaren.DeckDeletePresenter;
import app.norsaren.DeleteDecksTask;
import database.DatabaseProvider;
import dialogs.ConfirmCallback;

/**
 * Confirmed questions of the deck screens. kind 3: delete one deck of the list, with its cards,
 * dropping its collection's row when the collection is left empty.
 */
public final class IndexedCallback implements ConfirmCallback {
    public final int kind;
    public final DeckListFragment fragment;
    public final ModuleEntity deck;

    public IndexedCallback(int kind, DeckListFragment fragment, ModuleEntity deck) {
        this.kind = kind;
        this.fragment = fragment;
        this.deck = deck;
    }

    @Override
    public void onConfirmed() {
        fragment.deckView.setLoading(true);
        DeckDeletePresenter presenter = fragment.useCases.deckDeletePresenter;
        presenter.executor.execute(new DeleteDecksTask(presenter, Collections.singletonList(deck.collection), deck.title,
                DatabaseProvider.getInstance(fragment.requireContext()).database, deck.visible));
    }
}
