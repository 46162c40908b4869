/*
 * Declares the callbacks a card detail view receives, a card's position and the loaded card,
 * delivered through the ListenerTask base.
 */
package app.cards;

import com.zalvefen.android.databases.models.Card;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class CardDetailPresenter extends ListenerTask<CardDetailPresenter.CardDetailView> {
    public interface CardDetailView extends Listener {
        void showPosition(int position);

        void showCard(Card card);
    }
}
