/*
 * Binds MarketItem rows into item_marketplace_grid cards. Each bind decides which controls show
 * from the item's price and purchasedIds, and attaches fresh click listeners that carry the item.
 * MarketItemClickListener handles the card tap and reads purchasedIds again when the tap happens.
 * Item actions reach the MarketActionListener passed to the constructor, which is read back later
 * as adapter.listener.
 */
package app.market;

import app.work.MultiTaskAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.CountChipClickAction;
import app.home.RatingChipClickAction;
import app.dictionary.ClickHandler;
import app.collections.ClickDispatcher;
import app.imageloader.ImageLoaderHolder;
import ui.BaseAdapter;

import com.google.android.material.card.MaterialCardView;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.utils.cdn.ImageUrlSigner;

import java.util.HashSet;

import org.eu.thedoc.icons.widgets.FontImageButton;

public final class MarketAdapter extends BaseAdapter {

    /**
     * Product ids treated as purchased. Visibility reads this set only during a bind, so views
     * change only after items are rebound, while the card listener checks it when clicked.
     */
    public final HashSet<String> purchasedIds = new HashSet<>();

    public MarketAdapter(final LayoutInflater inflater, MarketActionListener listener) {
        super(inflater, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final var view = inflater.inflate(R.layout.item_marketplace_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder vh = (ViewHolder) holder;
        MarketItem item = (MarketItem) getItem(position);

        // getItem can return null. In that case nothing is set, and the holder keeps whatever an
        // earlier bind left on it.
        if (item != null) {

            // A price of exactly 0 counts as free and shows the text "Free".
            boolean isFree = (item.getPrice() == 0);
            MarketItemClickListener marketItemClickListener = new MarketItemClickListener(
                    this, item, isFree, vh);
            vh.card.setOnClickListener(marketItemClickListener);

            String title = item.getTitle();
            vh.titleView.setText(title);

            String priceText = isFree ? "Free" : MultiTaskAdapter.appendInt(item.getPrice(), "$");
            vh.priceView.setText(priceText);
            // Purchased items hide the price and action button and show favorite and remove. Free
            // items that are not purchased show "Free", hide the action button, and show favorite
            // and remove. Paid items that are not purchased show the price and action button and
            // hide favorite and remove.
            vh.priceView.setVisibility(purchasedIds.contains(item.getProductId()) ? View.GONE : View.VISIBLE);

            String imageUrl = ImageUrlSigner.buildMediaUrl(item.getImage());
            ImageLoaderHolder.Companion.load(vh.imageView, imageUrl);

            // A card tap on a paid, unpurchased item also ends up here, through callOnClick in
            // MarketItemClickListener.
            CountChipClickAction countChipClickAction = new CountChipClickAction(2, this, item);
            vh.actionButton.setOnClickListener(countChipClickAction);
            vh.actionButton.setVisibility(purchasedIds.contains(item.getProductId()) ? View.GONE :
                    (isFree ? View.GONE : View.VISIBLE));

            vh.favoriteButton.setVisibility((purchasedIds.contains(item.getProductId()) ||
                    isFree) ? View.VISIBLE : View.GONE);

            RatingChipClickAction ratingChipClickListener = new RatingChipClickAction(4, this, item);
            vh.favoriteButton.setOnClickListener(ratingChipClickListener);

            vh.removeButton.setVisibility((purchasedIds.contains(item.getProductId()) ||
                    isFree) ? View.VISIBLE : View.GONE);

            ClickHandler clickHandler = new ClickHandler(4, this, item);
            vh.removeButton.setOnClickListener(clickHandler);

            ClickDispatcher clickDispatcher = new ClickDispatcher(1, this, item);
            vh.shareButton.setOnClickListener(clickDispatcher);

        }
    }

    /**
     * Looks up the eight views once per inflated item. Each id must exist in
     * item_marketplace_grid, or its field is null and binding fails.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final MaterialCardView card;
        public final AppCompatTextView titleView;
        public final AppCompatTextView priceView;
        public final AppCompatImageView imageView;
        public final FontImageButton actionButton;
        public final FontImageButton favoriteButton;
        public final AppCompatImageButton shareButton;
        public final AppCompatImageButton removeButton;

        public ViewHolder(View itemview) {
            super(itemview);

            card = itemview.findViewById(R.id.card);
            titleView = itemview.findViewById(R.id.title_view);
            priceView = itemview.findViewById(R.id.price_view);
            imageView = itemview.findViewById(R.id.image_view);
            actionButton = itemview.findViewById(R.id.action_button);
            favoriteButton = itemview.findViewById(R.id.favorite_button);
            shareButton = itemview.findViewById(R.id.share_button);
            removeButton = itemview.findViewById(R.id.remove_button);
        }
    }

    /**
     * MarketView implements these by forwarding the item to every registered MarketEvents.
     */
    public interface MarketActionListener {
        void onItemSelected(MarketItem item);
        void onItemBuy(MarketItem item);
        void onItemShare(MarketItem item);
        void onItemDelete(MarketItem item);
    }

}
