package app.study;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import actions.ActionEventHandler;
import app.cards.ByIdViewModel;
import app.cards.CardDetailPresenter;
import cards.LoadCardPositionTask;
import com.zalvefen.android.databases.models.CardDao;
import com.zalvefen.android.databases.models.DeckQuery;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.collection.CollectionRunnable;
import logging.Logger2;
import app.ui.callbacks.LiveDataObserver;

import java.util.concurrent.ExecutorService;

/**
 * Applies a loaded deck: sets the title, works out edit rights, starts the card query and, without
 * a bundle, starts the one-off loads.
 */
public final class DeckObserver implements Observer {
    public final Bundle args;
    public final DeckFragment fragment;

    public DeckObserver(DeckFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.args = bundle;
    }

    @Override
    public void onChanged(Object obj) {
        // The deck must be non-null, because collection is read right away.
        ModuleEntity deck = (ModuleEntity) obj;

        final DeckFragment fragment = this.fragment;
        Logger2.printer.printf("deck > %s", deck.collection);
        fragment.deck = deck;

        StudyView studyView = fragment.studyView;
        studyView.deck = deck;
        studyView.adapter.deck = deck;

        final String collection = deck.collection;
        studyView.presenter.setTitle(collection);

        StudyView studyView1 = fragment.studyView;
        // The account must already be set here. DeckLoadObserver assigns it before registering
        // this observer.
        UserAccount account = fragment.account;
        ModuleEntity deck1 = fragment.deck;

        // editing needs full access, or edit/create access on a deck owned by this account
        boolean editable;
        // The owner comparison is reached only without full access but with edit or create access,
        // and there owner must be non-null.
        if (!account.hasFullAccess()
                && (!account.hasEditAccess() && !account.hasCreateAccess() || !deck1.owner.equals(account.userId))) {
            editable = false;
        } else {
            editable = true;
        }
        studyView1.editable = editable;
        // Add, edit and delete all follow the same flag.
        studyView1.addItem.setVisible(editable);
        studyView1.editItem.setVisible(studyView1.editable);
        studyView1.deleteItem.setVisible(studyView1.editable);

        ByIdViewModel byIdViewModel = (ByIdViewModel) fragment.cardsHolder.byIdViewModel;
        CardDao cardDao = fragment.dbHolder.getDatabase().cardDao();
        int deckId = fragment.deck.getId();

        // The results are re-derived from the trigger each time a deck arrives, and then the
        // trigger is set to this deck's id.
        byIdViewModel.byIdResults =
                Transformations.a(
                        byIdViewModel.byIdTrigger,
                        new DeckQuery(6, byIdViewModel, cardDao));
        byIdViewModel.byIdTrigger.k(new ByIdViewModel.ByIdParams(deckId));

        ((ByIdViewModel) fragment.cardsHolder.byIdViewModel).byIdResults.e(fragment.M1(),
                new LiveDataObserver(fragment, 2));

        // The card-position and collection loads run only when no bundle was passed in.
        if (args == null) {
            if (fragment.f != null) {
                if (fragment.f.containsKey("args-card-id")) {
                    int cardId = fragment.f.getInt("args-card-id");
                    // -1 means there is no card to position on.
                    if (cardId != -1) {
                        CardDetailPresenter detailPresenter = (CardDetailPresenter) fragment.cardsHolder.detailPresenter;
                        CardDao cardDao1 = fragment.dbHolder.getDatabase().cardDao();
                        int deckId1 = fragment.deck.getId();
                        LoadCardPositionTask positionTask =
                                new LoadCardPositionTask(detailPresenter, cardDao1, cardId, deckId1);
                        ((ExecutorService) detailPresenter.executor).execute(positionTask);
                    }
                }
            }

            ActionEventHandler actionEventHandler = fragment.actionHolder.handler;
            ModuleEntityDao moduleEntityDao = fragment.dbHolder.getDatabase().moduleDao();
            CollectionRunnable collectionRunnable =
                    new CollectionRunnable(actionEventHandler, moduleEntityDao, deck, 3);
            ((ExecutorService) actionEventHandler.executor).execute(collectionRunnable);
        }

    }
}
