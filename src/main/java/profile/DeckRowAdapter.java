/*
 * Paged adapter for one deck row of the profile card. Items are matched by id and compared with
 * equals, and each bound row shows the deck's collection text. A tap calls onDeckClick on every
 * listener registered on the owning Card2 at the time of the tap. The adapter makes no level check
 * itself; that is left to the listeners.
 */
package profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

/**
 * One deck row of the profile: a deck's title, a tap tells the profile's listeners which deck.
 */
public final class DeckRowAdapter extends PagingDataAdapter<ModuleEntity, DeckRowAdapter.Holder> {
    /**
     * Static and stateless, so one callback instance serves all five rows.
     */
    private static final DiffUtil.ItemCallback<ModuleEntity> DIFF = new DiffUtil.ItemCallback<ModuleEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull ModuleEntity a, @NonNull ModuleEntity b) {
            return a.id == b.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ModuleEntity a, @NonNull ModuleEntity b) {
            return a.equals(b);
        }
    };

    private final LayoutInflater inflater;
    private final Card2 card;
    public UserAccount user;

    public DeckRowAdapter(LayoutInflater inflater, Card2 card) {
        super(DIFF);
        this.inflater = inflater;
        this.card = card;
    }

    public void setUser(UserAccount user) {
        this.user = user;
        // Rebinds every row, since a new user can change how rows should look; this does not
        // reload the paged data.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the inflater Card2 passed in rather than the parent's context.
        return new Holder(inflater.inflate(R.layout.item_profile_deck, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ModuleEntity deck = getItem(position);
        // getItem yields null for a placeholder position, and the holder is then left untouched.
        if (deck == null) return;
        holder.title.setText(deck.collection);
        holder.itemView.setOnClickListener(v -> {
            // card.listeners is read at tap time, so a screen attached after binding still gets
            // the click; the deck is the one captured at bind.
            for (MainPresenter.MainView listener : card.listeners) listener.onDeckClick(deck);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final AppCompatTextView title;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.profile_deck_title);
        }
    }
}
