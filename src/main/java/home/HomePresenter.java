/*
 * Builds its tabbed list view and holders in onCreateView, then in onViewCreated reads the current
 * account from the activity's PaymentViewModel and passes the activity's DeckViewModel updates to
 * DeckScreenObserver. It acts as the view's listener, with the view's actions enabled, only
 * between onStart and onStop. Search writes new parameters into the filter and annotation holders,
 * while favourite, unfavourite and reorder run card updates through executor.
 */
package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.cards.FilterViewModel;
import app.config.SettingsProvider;
import app.home.ItemListHost;
import app.home.SearchQueryListener;
import app.home.TabbedListView;
import app.norsaren.DeckViewModel;
import app.payment.PaymentViewModel;
import app.ui.ThemedFragment;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.utils.annotation.AnnotationStateHolder;

import database.DatabaseProvider;

import java.util.ArrayList;

import profile.DeckScreenObserver;

/**
 * A deck's page: its cards and, on the second tab, its annotations, for the deck the activity has
 * selected (DeckScreenObserver kind 1 loads both lists). The host's search narrows both; an
 * annotation opens the study screen at its card; the annotation menu marks its card a favourite
 * (bookmark) or no longer one; a dropped card stores the list's new order.
 */
public final class HomePresenter extends ThemedFragment implements ItemListHost.ItemActionListener {
    public TabbedListView view;
    public ModuleEntity currentDeck;
    public SettingsProvider filterHolder;
    public AnnotationStateHolder annotationHolder;
    public DatabaseProvider dbProvider;
    /**
     * Sent as the third filter parameter on each search; this class never assigns it, so from here
     * it stays false.
     */
    public boolean bookmarkOnly;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TabbedListView(inflater, container, getComponent().getBillingClient());
        filterHolder = new SettingsProvider();
        annotationHolder = new AnnotationStateHolder();
        dbProvider = DatabaseProvider.getInstance(requireContext());
        view.tabLayout.addOnTabSelectedListener(view);
        return view.rootView;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // getValue reads the account the model holds at this moment, null if none has been set
        // yet; later changes are not observed here.
        view.currentUser = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class).state.getValue();
        // With the view's lifecycle owner, updates stop when the view is destroyed, and a
        // recreated view gets a fresh observer.
        new ViewModelProvider(requireActivity()).get(DeckViewModel.class).liveData.observe(getViewLifecycleOwner(), new DeckScreenObserver(this, 1));
    }

    @Override
    public void onStart() {
        super.onStart();
        view.addListener(this);
        view.setActionsEnabled(true);
        view.searchView.setOnQueryTextListener(new SearchQueryListener(view));
    }

    @Override
    public void onStop() {
        super.onStop();
        view.removeListener(this);
        view.setActionsEnabled(false);
    }

    @Override
    public void onSearchQueryChanged(String query) {
        // currentDeck must already be set when a search arrives. Both holders get the same deck id
        // and query, so deck 7 with "verb" narrows the cards and the annotations of deck 7 alike.
        int deckId = currentDeck.getId();
        ((FilterViewModel) filterHolder.mapStore).filterTrigger.setValue(new FilterViewModel.FilterParams(deckId, query, bookmarkOnly));
        annotationHolder.stateLiveData.setValue(new AnnotationStateHolder.AnnotationState(deckId, query));
    }

    @Override
    public void onItemClicked(DeckRecord annotation) {
        getComponent().navigator().openDeck(annotation.cardId);
    }

    @Override
    public void onItemFavorited(DeckRecord annotation) {
        // Favourite and delete both change only the bookmark flag of the annotation's card, true
        // here and false on delete; the annotation record itself is not removed.
        executor.execute(() -> dbProvider.database.cardDao().updateBookmark(annotation.cardId, true));
    }

    @Override
    public void onItemDeleted(DeckRecord annotation) {
        executor.execute(() -> dbProvider.database.cardDao().updateBookmark(annotation.cardId, false));
    }

    /** Each card's order becomes its place in the list, counted from 1 (0 is "no order"). */
    @Override
    public void onItemsReordered(ArrayList cards) {
        executor.execute(() -> {
            for (int i = 0; i < cards.size(); i++) {
                // Cards dropped into the order A, C, B get orders 1, 2 and 3 in that sequence,
                // each stored by a separate update in list order.
                dbProvider.database.cardDao().updateOrder(((Card) cards.get(i)).getId(), i + 1);
            }
        });
    }

    @Override
    public void onCardSelected(Card card) {
    }

    @Override
    public void onFolderSelected(Card card) {
    }
}
