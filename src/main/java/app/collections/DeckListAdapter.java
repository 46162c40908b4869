/*
 * Binds CollectionEntity items into deck cards for a RecyclerView. Each bind sets the title and
 * loads the cover from a URL built by ImageUrlSigner. It also attaches fresh click and long-click
 * listeners that carry that row's collection, and shows or hides the delete, edit and share
 * buttons. Those visibilities depend on the nullable subscription field and on the listener's
 * isShareAllowed answer, so a change to either shows only after rows are rebound. The
 * constructor's listener is cast to DeckItemListener while binding, so it must implement that
 * interface.
 */
package app.collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.RatingChipClickAction;
import app.imageloader.ImageLoaderHolder;

import com.google.android.material.card.MaterialCardView;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.cdn.ImageUrlSigner;

import org.eu.thedoc.icons.widgets.FontImageButton;

import ui.BaseAdapter;

public final class DeckListAdapter extends BaseAdapter {

    /**
     * When null, the delete and share buttons are hidden on every row.
     */
    @Nullable
    public UserAccount subscription;

    public DeckListAdapter(LayoutInflater injector, Object listener) {
        super(injector, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent, because RecyclerView adds it
        // itself.
        return new DeckViewHolder(inflater.inflate(2131558444, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeckViewHolder deckHolder = (DeckViewHolder) holder;
        CollectionEntity collection = (CollectionEntity) getItem(position);
        // A null item leaves the recycled holder showing whatever it was last bound to.
        if (collection == null) {
            return;
        }

        deckHolder.titleView.setText(collection.title);
        ImageLoaderHolder.Companion imageLoaderHolderCompanion = ImageLoaderHolder.Companion;
        String imageUrl = ImageUrlSigner.buildMediaUrl(collection.image);
        // 加载媒体页面
        imageLoaderHolderCompanion.load(deckHolder.coverImage, imageUrl);
        MaterialCardView materialCardView = deckHolder.cardView;
        // New listener objects are made on every bind, so a recycled holder never acts on the
        // collection it showed before.
        materialCardView.setOnClickListener(new RatingChipClickAction(2, this, collection));
        materialCardView.setOnLongClickListener(new DeckLongClickListener(this, collection));

        // For example, subscription level 1 and collection level 2 show the delete button; equal
        // levels, or no subscription, hide it.
        boolean isCardVisible = subscription != null && subscription.level < collection.level;
        int i = isCardVisible ? View.VISIBLE : View.GONE;
        deckHolder.deleteButton.setVisibility(i);
        // Only bookmarked collections not titled "My Decks" get the edit button.
        int visibility = collection.bookmark && !collection.title.equals("My Decks") ? View.VISIBLE : View.GONE;
        deckHolder.editButton.setVisibility(visibility);

        // Kind 0 makes a share tap call the listener's onItemMenuClicked with this collection.
        ClickDispatcher clickDispatcher = new ClickDispatcher(0, this, collection);
        FontImageButton fontImageButton = deckHolder.shareButton;
        fontImageButton.setOnClickListener(clickDispatcher);

        // 仅在允许分享、账户有相应权限且集合可写时显示
        int visibility2 = subscription == null || !((DeckItemListener) listener).isShareAllowed()
                || !subscription.isSuperUser() && !subscription.isPro() && !subscription.isContributor()
                || !collection.writable
                ? View.GONE : View.VISIBLE;
        // For example, sharing allowed, a pro account and a writable collection show the button,
        // while a read-only collection hides it for any account.
        fontImageButton.setVisibility(visibility2);
    }

    public interface DeckItemListener {
        void onItemClicked(CollectionEntity item);

        void onItemMenuClicked(View v, CollectionEntity collection);

        boolean isShareAllowed();
    }

    /**
     * The six views are looked up once when the holder is created and reused on every bind.
     */
    public static final class DeckViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView cardView;
        public final TextView titleView;
        public final FontImageButton shareButton;
        public final AppCompatImageView coverImage;
        public final AppCompatImageButton editButton;
        public final AppCompatImageButton deleteButton;


        public DeckViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(2131361925);
            this.titleView = view.findViewById(2131361928);
            this.shareButton = view.findViewById(2131361927);
            this.coverImage = view.findViewById(2131361926);
            this.editButton = view.findViewById(2131361962);
            this.deleteButton = view.findViewById(2131361963);
        }
    }
}
