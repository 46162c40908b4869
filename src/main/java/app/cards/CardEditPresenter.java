package app.cards;

import com.zalvefen.android.databases.models.Card;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Listener holder for card editing; tasks post their results through its executor.
 */
public final class CardEditPresenter extends ListenerTask<CardEditPresenter.CardEditView> {
    public interface CardEditView extends Listener {

        void showCard(Card card);

        void showError(String message);

        /** A card was stored; the request code (save and exit, or save and next) picks what follows. */
        void onCardSaved(String requestCode);
    }
}
