package app.callbacks;

import app.dialog.ConfirmListener;
import app.market.MarketFragment;
import app.norsaren.DeckDeletePresenter;
import app.norsaren.DeleteDecksTask;

import com.zalvefen.android.databases.models.MarketItem;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The market's delete confirmation (kind 3): shows progress and deletes the item's installed
 * decks; the deck delete presenter tells the screen when they are gone.
 */
public final class DeleteConfirmCallback implements ConfirmListener {
    public final MarketFragment fragment;
    public final List<String> decks;
    public final MarketItem item;
    public final int kind;

    public DeleteConfirmCallback(MarketFragment fragment, List<String> decks, MarketItem item, int kind) {
        this.fragment = fragment;
        this.decks = decks;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        fragment.binding.setLoading(true);
        DeckDeletePresenter presenter = fragment.installer.deckDeletePresenter;
        ((ExecutorService) presenter.executor).execute(new DeleteDecksTask(presenter, decks,
                item.getCollection(), fragment.searchState.getDatabase(), item.isModule()));
    }
}
