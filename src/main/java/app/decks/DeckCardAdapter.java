/*
 * RecyclerView adapter that binds ModuleEntity decks into grid cards with a title, a thumbnail and
 * a row of action buttons. The listener given to the constructor must implement DeckCardListener,
 * because binding casts it to ask whether the more menu may appear. setCurrentDeck stores the
 * signed-in UserAccount and rebinds every row. onBindViewHolder then weighs that account's level,
 * role and email against the deck's fields to decide which buttons are visible.
 */
package app.decks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ClickHandler;
import app.home.FavoriteClickAction;
import app.imageloader.ImageLoaderHolder;

import com.google.android.material.card.MaterialCardView;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.cdn.ImageUrlSigner;

import org.eu.thedoc.icons.widgets.FontImageButton;

import ui.BaseAdapter;

public final class DeckCardAdapter extends BaseAdapter {

    /**
     * Despite the name this holds a UserAccount; while it is null, both the more button and the
     * share button stay hidden on every card.
     */
    public UserAccount currentDeck;

    public interface DeckCardListener {
        void onDeckClick(ModuleEntity module);
        void onDeckMenuClick(View anchor, ModuleEntity module);
        boolean isMenuEnabled();
    }

    public void setCurrentDeck(UserAccount deck) {
        this.currentDeck = deck;
        // Rebind every item so the per-user buttons are refreshed.
        int count = getItemCount();
        // With zero items the range is empty and nothing is rebound; rows that appear later pick
        // up the account when they are first bound.
        notifyItemRangeChanged(0, count);
    }

    public DeckCardAdapter(LayoutInflater inflater, Object listener) {
        super(inflater, listener);
    }

    public static final class DeckCardViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView cardView;
        public final TextView titleText;
        public final AppCompatImageView thumbnailImage;
        public final FontImageButton moreButton;
        public final AppCompatImageButton editButton, shareButton, pinButton, lockButton, starButton;

        public DeckCardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.deck_card);
            titleText = itemView.findViewById(R.id.tv_deck_title);
            thumbnailImage = itemView.findViewById(R.id.deck_card_thumbnail);
            moreButton = itemView.findViewById(R.id.ib_more);
            editButton = itemView.findViewById(R.id.btn_edit);
            shareButton = itemView.findViewById(R.id.btn_share);
            pinButton = itemView.findViewById(R.id.btn_pin);
            lockButton = itemView.findViewById(R.id.btn_lock);
            starButton = itemView.findViewById(R.id.btn_star);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.deck_card, parent, false);
        return new DeckCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeckCardViewHolder cardHolder = (DeckCardViewHolder) holder;

        ModuleEntity deck = (ModuleEntity) getItem(position);
        // A null item returns early, so the recycled holder keeps whatever title, image and
        // listeners it last showed.
        if (deck == null) return;

        cardHolder.titleText.setText(deck.collection);

        String imageUrl = ImageUrlSigner.buildMediaUrl(deck.image);
        ImageLoaderHolder.Companion.load(cardHolder.thumbnailImage, imageUrl);

        cardHolder.cardView.setOnClickListener(new ClickHandler(3, this, deck));
        cardHolder.cardView.setOnLongClickListener(new DeckCardLongClickListener(this, deck));

        cardHolder.moreButton.setOnClickListener(new FavoriteClickAction(1, this, deck));

        // The menu button is shown for users above level 1; contributors only see it on their own decks.
        boolean isSuperUser = false;
        if (currentDeck != null) {
            // Any level other than 1 qualifies once the listener enables the menu, so level 0 and
            // level 3 both pass while level 1 never does.
            boolean pro = ((DeckCardListener) listener).isMenuEnabled() && currentDeck.level != 1;
            if (pro) isSuperUser = true;
            // A contributor at level 2 sees the menu only on decks whose subtitle equals their own
            // email, while a non-contributor at level 2 sees it on every deck.
            if (currentDeck.isContributor() && isSuperUser) {
                // The subtitle holds the creating user's email, or "zalvefen" when that user had
                // none, so such decks never match. Subtitle must be non-null here.
                isSuperUser = deck.subtitle.equals(currentDeck.email);
            }
        }
        cardHolder.moreButton.setVisibility(isSuperUser ? View.VISIBLE : View.GONE);

        // Share needs the user's level to be below deck.getCount(), and then either a user who is
        // neither pro nor contributor, or a deck the user did not create. For example, a pro user
        // at level 2 on a deck with count 5 sees it only if the subtitle differs from their email.
        boolean showShare = currentDeck != null && currentDeck.level < deck.getCount() && (!currentDeck.isPro() && !currentDeck.isContributor() || !deck.subtitle.equals(currentDeck.email));
        cardHolder.shareButton.setVisibility(showShare ? View.VISIBLE : View.GONE);
        // Each remaining button mirrors one boolean on the deck as written: locked shows the star,
        // writable the edit, completed the pin and bookmark the lock button.
        cardHolder.starButton.setVisibility(deck.locked ? View.VISIBLE : View.GONE);
        cardHolder.editButton.setVisibility(deck.writable ? View.VISIBLE : View.GONE);
        cardHolder.pinButton.setVisibility(deck.completed ? View.VISIBLE : View.GONE);
        cardHolder.lockButton.setVisibility(deck.bookmark ? View.VISIBLE : View.GONE);
    }
}
