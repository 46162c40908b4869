/*
 * Shows a list of tag strings as Chips in a RecyclerView. An AsyncListDiffer holds the list,
 * compares submitted lists using ITEM_CALLBACK and notifies this adapter; item count and binding
 * both read its current list. Each bound chip gets the tag as its text and a RatingChipClickAction
 * of kind 3 that holds this adapter and the tag.
 */
package ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.material.chip.Chip;

import app.home.RatingChipClickAction;

public final class TagAdapter extends RecyclerView.Adapter {
    /**
     * Strings carry no identity beyond their value, so both checks are plain equality: an
     * unchanged string counts as the same item with the same content.
     */
    public static final DiffUtil.ItemCallback ITEM_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object first, Object second) {
            return ((String) first).equals((String) second);
        }

        @Override
        public final boolean areContentsTheSame(Object first, Object second) {
            return ((String) first).equals((String) second);
        }
    };
    public final androidx.recyclerview.widget.AsyncListDiffer<String> differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, TagAdapter.ITEM_CALLBACK);
    public final LayoutInflater inflater;
    public final SectionView owner;

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TagViewHolder(this.inflater.inflate(2131558447, viewGroup, false));
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public final Chip chip;

        public TagViewHolder(View view) {
            super(view);
            this.chip = (Chip) view.findViewById(2131361986);
        }
    }

    public TagAdapter(LayoutInflater layoutInflater, SectionView sectionView) {
        this.inflater = layoutInflater;
        this.owner = sectionView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        String item = differ.getCurrentList().get(i);
        // A null entry is not bound, so the chip keeps whatever the holder last displayed.
        if (item != null) {
            tagViewHolder.chip.setText(item);
            tagViewHolder.chip.setOnClickListener(new RatingChipClickAction(3, this, item));
        }
    }
}
