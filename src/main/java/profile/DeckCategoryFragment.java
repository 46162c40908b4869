/*
 * Abstract screen listing one deck category; a subclass supplies the loader and the title. Once
 * the view exists, it sets the title and observes the activity's PaymentViewModel state, passing
 * each user value to load. load drops the previous result's observers, reruns the loader with the
 * deck DAO, the user and LIMIT, and feeds each emitted page into the adapter. A tapped row goes
 * through open, which compares the user's level with the deck's count and either opens the deck or
 * shows one of two errors.
 */
package profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import app.norsaren.AppComponents;
import app.norsaren.DeckViewModel;
import app.norsaren.LiveDataLoader;
import app.payment.PaymentViewModel;
import app.ui.ThemedFragment;

/**
 * One of the profile's deck categories as its own screen: the category's loader over the deck
 * table for the activity's user, with the argument the profile's row gives it. A tap opens the
 * deck when the user's level reaches it, as the profile's rows do.
 */
public abstract class DeckCategoryFragment extends ThemedFragment {
    /** The loaders' third argument, as UserProfileObserver passes it for the profile's rows. */
    public static final int LIMIT = 11;

    /**
     * Built once per fragment instance and attached again to each new list in onCreateView, so it
     * outlives individual views.
     */
    public final Adapter adapter = new Adapter();
    /**
     * The last account passed to load, possibly null; open does nothing while it is null.
     */
    public UserAccount user;

    /** The category's loader among the deck component's loaders. */
    public abstract LiveDataLoader loader(AppComponents loaders);

    public abstract String title();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast straight to RecyclerView, so frag_list must have one as its
        // root element.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.frag_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComponent().getBillingClient().setTitle(title());
        // The ViewModel is activity-scoped, so this screen shares its state with the activity's
        // other fragments. LiveData delivers the current value to each new view, so load also runs
        // again after the view is recreated.
        new ViewModelProvider(requireActivity()).get(PaymentViewModel.class).state.observe(getViewLifecycleOwner(), this::load);
    }

    /** Reloads the category for the user; without a user the list stays as it is. */
    public void load(UserAccount account) {
        user = account;
        // user is assigned before this check, so a null account also makes open a no-op.
        if (account == null) return;
        LiveDataLoader loader = loader(getComponent().deckComponent().appComponents);
        // Removes this view's observers from the previous result so only the new load feeds the
        // adapter; on the first call observer may still be null.
        if (loader.observer != null) loader.observer.removeObservers(getViewLifecycleOwner());
        loader.load(getComponent().dataComponent().getDatabase().deckDao(), account, LIMIT);
        // submitData gets the view's Lifecycle, so paging stops with the view; the cast assumes
        // the loader emits PagingData of ModuleEntity.
        loader.observer.observe(getViewLifecycleOwner(), page ->
                adapter.submitData(getViewLifecycleOwner().getLifecycle(), (PagingData<ModuleEntity>) page));
    }

    public void open(ModuleEntity deck) {
        if (user == null) return;
        // The deck's count is compared with the user's level: a level of 3 opens a deck whose
        // count is 3 but not one whose count is 4.
        if (user.level >= deck.getCount()) {
            // The deck is stored in the activity's DeckViewModel before openDeck is called with
            // -1.
            new ViewModelProvider(requireActivity()).get(DeckViewModel.class).saveState(deck);
            getComponent().navigator().openDeck(-1);
        } else if (user.isPro()) {
            showError("You don't have access as a Pro Reader", "err");
        } else {
            showError("This deck is only available for Pro users", "err");
        }
    }

    public final class Adapter extends PagingDataAdapter<ModuleEntity, Holder> {
        Adapter() {
            super(new DiffUtil.ItemCallback<ModuleEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull ModuleEntity a, @NonNull ModuleEntity b) {
                    // Identity is by id, so a deck whose other fields change keeps its row and is
                    // only rebound.
                    return a.id == b.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull ModuleEntity a, @NonNull ModuleEntity b) {
                    return a.equals(b);
                }
            });
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_deck, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ModuleEntity deck = getItem(position);
            // getItem yields null at a placeholder position; the holder is then left as it was.
            if (deck == null) return;
            holder.title.setText(deck.collection);
            // The lambda captures this deck, so each bind points a recycled holder at its current
            // deck.
            holder.itemView.setOnClickListener(v -> open(deck));
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.profile_deck_title);
        }
    }
}
