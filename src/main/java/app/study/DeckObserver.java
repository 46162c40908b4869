/*
 * Handles each deck emission: it stores the deck on the fragment, view and adapter, sets the
 * title, and decides whether the add, edit and delete items show. It then rebinds the card query
 * to this deck's id. Only when built with a null bundle does it also queue two jobs. One looks up
 * the position of a card id taken from the fragment arguments; the other is a CollectionRunnable
 * for this deck. fragment.account must already be set, as DeckLoadObserver does, because the edit
 * check calls methods on it.
 */
package app.study;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import events.ActionEventHandler;
import app.cards.ByIdViewModel;
import app.cards.CardDetailPresenter;
import app.cards.CardPositionTask;
import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.DeckQuery;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.collection.CollectionRunnable;
import timber.log.Timber;
import app.ui.callbacks.LiveDataObserver;

import java.util.concurrent.ExecutorService;

public final class DeckObserver implements Observer {
    public final Bundle args;
    public final DeckFragment fragment;

    public DeckObserver(DeckFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.args = bundle;
    }

    @Override
    public void onChanged(Object obj) {
        ModuleEntity deck = (ModuleEntity) obj;

        final DeckFragment fragment = this.fragment;
        Timber.d("deck > %s", deck.collection);
        fragment.deck = deck;

        StudyView studyView = fragment.studyView;
        studyView.deck = deck;
        studyView.adapter.deck = deck;

        final String collection = deck.collection;
        studyView.presenter.setTitle(collection);

        StudyView studyView1 = fragment.studyView;
        UserAccount account = fragment.account;
        ModuleEntity deck1 = fragment.deck;

        // editing needs full access, or edit/create access on a deck owned by this account
        boolean editable;
        // Examples: a superuser gets editing on any deck. A pro or contributor gets it only when
        // the deck subtitle equals their email. An account that is neither gets no editing,
        // whatever the subtitle.
        if (!account.isSuperUser()
                && (!account.isPro() && !account.isContributor() || !deck1.subtitle.equals(account.email))) {
            editable = false;
        } else {
            editable = true;
        }
        studyView1.editable = editable;
        studyView1.addItem.setVisible(editable);
        studyView1.editItem.setVisible(studyView1.editable);
        studyView1.deleteItem.setVisible(studyView1.editable);

        ByIdViewModel byIdViewModel = (ByIdViewModel) fragment.cardsHolder.context;
        CardDao2 cardDao = fragment.dbHolder.database.cardDao();
        int deckId = fragment.deck.getId();

        // The old result live data is unsubscribed before it is replaced, so the previous deck's
        // query stops delivering to the fragment.
        if (byIdViewModel.byIdResults != null) byIdViewModel.byIdResults.removeObservers(fragment.getViewLifecycleOwner());
        // switchMap reruns the DeckQuery each time byIdTrigger gets new parameters and drops the
        // previous source.
        byIdViewModel.byIdResults =
                Transformations.switchMap(
                        byIdViewModel.byIdTrigger,
                        new DeckQuery(6, byIdViewModel, cardDao));
        // LiveData keeps this value, so setting it before the observe call below still runs the
        // query once the result is observed.
        byIdViewModel.byIdTrigger.setValue(new ByIdViewModel.ByIdParams(deckId));

        ((ByIdViewModel) fragment.cardsHolder.context).byIdResults.observe(fragment.getViewLifecycleOwner(),
                new LiveDataObserver(fragment, 2));

        // Only when no bundle was passed to this observer.
        if (args == null) {
            if (fragment.getArguments() != null) {
                if (fragment.getArguments().containsKey("args-card-id")) {
                    int cardId = fragment.getArguments().getInt("args-card-id");
                    // An id of -1 means no card is requested, so no position lookup is queued.
                    if (cardId != -1) {
                        CardDetailPresenter detailPresenter = (CardDetailPresenter) fragment.cardsHolder.setStore;
                        CardDao2 cardDao1 = fragment.dbHolder.database.cardDao();
                        int deckId1 = fragment.deck.getId();
                        CardPositionTask positionTask =
                                new CardPositionTask(detailPresenter, cardDao1, cardId, deckId1);
                        ((ExecutorService) detailPresenter.executor).execute(positionTask);
                    }
                }
            }

            ActionEventHandler actionEventHandler = fragment.actionHolder;
            ModuleEntityDao moduleEntityDao = fragment.dbHolder.database.deckDao();
            CollectionRunnable collectionRunnable =
                    new CollectionRunnable(actionEventHandler, moduleEntityDao, deck, 3);
            ((ExecutorService) actionEventHandler.executor).execute(collectionRunnable);
        }

    }
}
