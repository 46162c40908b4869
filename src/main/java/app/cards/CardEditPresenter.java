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
    }
}
