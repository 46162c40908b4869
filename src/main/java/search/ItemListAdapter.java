/*
 * Binds ModuleEntity rows to card views for the search list. BaseAdapter supplies getItem and the
 * inflater. Each bind sets the card's title from the entity's collection, sets a click action, and
 * loads an image through ImageLoaderHolder from a URL built by ImageUrlSigner.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.RatingChipClickAction;
import app.imageloader.ImageLoaderHolder;
import com.google.android.material.card.MaterialCardView;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.utils.cdn.ImageUrlSigner;

import ui.BaseAdapter;

public final class ItemListAdapter extends BaseAdapter {
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses the same card layout; attachToRoot is false
        // because RecyclerView attaches holders itself.
        return new ItemViewHolder(inflater.inflate(R.layout.item_card, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        ModuleEntity moduleEntity = (ModuleEntity) getItem(i);
        // A null item returns early, leaving a recycled holder with the title, listener and image
        // from its previous binding.
        if (moduleEntity == null) {
            return;
        }
        itemViewHolder.titleView.setText(moduleEntity.collection);
        itemViewHolder.card.setOnClickListener(new RatingChipClickAction(7, this, moduleEntity));
        ImageLoaderHolder.Companion.load(itemViewHolder.imageView, ImageUrlSigner.buildMediaUrl(moduleEntity.image));
    }

    /**
     * Looks up the card, title and image views once per inflated view, so rebinding avoids
     * repeated findViewById calls.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final AppCompatImageView imageView;
        public final AppCompatTextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            this.card = (MaterialCardView) view.findViewById(R.id.card);
            this.titleView = (AppCompatTextView) view.findViewById(R.id.title);
            this.imageView = (AppCompatImageView) view.findViewById(R.id.image);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ItemListAdapter(LayoutInflater layoutInflater, Object obj) {
        super(layoutInflater, obj);
    }
}
