/*
 * Shows decks in a RecyclerView fed by a Paging pager that asks the subclass's source(dao) for
 * pages of 20. onCreateView builds the list, the adapter and the activity-scoped DeckViewModel.
 * onViewCreated then starts the pager and watches PaymentViewModel for the current user. Each user
 * update is stored, passed to the adapter and triggers a refresh, so source() runs again with that
 * user.
 */
package app.recommended;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.UserAccount;

import app.decks.DeckCardAdapter;
import app.norsaren.DeckViewModel;
import app.payment.PaymentViewModel;
import app.ui.ThemedFragment;

/**
 * A full-page, paged list of decks opened from a home section header. A tap opens the deck with
 * the home screen's access check: the user's level must reach the deck's count.
 */
public abstract class DeckPagesFragment extends ThemedFragment implements DeckCardAdapter.DeckCardListener {
    public RecyclerView list;
    public DeckCardAdapter adapter;
    public UserAccount currentUser;
    public DeckViewModel deckViewModel;

    /** The page source of this list's decks. */
    public abstract PagingSource<Integer, ModuleEntity> source(ModuleEntityDao dao);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new DeckCardAdapter(inflater, this);
        list.setAdapter(adapter);
        // Scoped to the activity, so the selected deck is shared with that activity's other
        // screens rather than living only as long as this fragment.
        deckViewModel = new ViewModelProvider(requireActivity()).get(DeckViewModel.class);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ModuleEntityDao dao = getComponent().dataComponent().getDatabase().deckDao();
        // The lambda is called for every new PagingSource, including after each refresh, so
        // source() sees the latest currentUser.
        Pager<Integer, ModuleEntity> pager = new Pager<>(new PagingConfig(20), () -> source(dao));
        // The observer is tied to the view's lifecycle, so page data stops arriving once the view
        // is destroyed.
        PagingLiveData.getLiveData(pager).observe(getViewLifecycleOwner(), data -> adapter.submitData(getViewLifecycleOwner().getLifecycle(), data));
        new ViewModelProvider(requireActivity()).get(PaymentViewModel.class).state.observe(getViewLifecycleOwner(), user -> {
            currentUser = user;
            adapter.setCurrentDeck(user);
            // the user's role may change what source() selects
            adapter.refresh();
        });
    }

    @Override
    public void onDeckClick(ModuleEntity deck) {
        // Taps are ignored until PaymentViewModel has reported a user.
        if (currentUser == null) {
            return;
        }
        // For example, level 5 opens a deck with count 3, while a deck with count 8 shows one of
        // the two errors, depending on isContributor.
        if (currentUser.level >= deck.getCount()) {
            deckViewModel.select(deck);
            getComponent().navigator().openDeck(-1);
        } else if (currentUser.isContributor()) {
            showError("You don't have access as a Pro Reader", "err");
        } else {
            showError("This deck is only available for Pro users", "err");
        }
    }

    @Override
    public void onDeckMenuClick(View anchor, ModuleEntity deck) {
    }

    @Override
    public boolean isMenuEnabled() {
        // The deck menu is turned off, which is why onDeckMenuClick does nothing.
        return false;
    }
}
