package ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import com.google.android.material.chip.Chip;

import app.home.RatingChipClickAction;

/**
 * Shows each string as a chip; items are compared through ITEM_CALLBACK.
 */
public final class TagAdapter extends RecyclerView.f_2 {
    /**
     * Both checks use plain string equality, so an edited tag counts as a different item. Items
     * must be non-null Strings, or the casts and calls throw.
     */
    public static final q_2.e_2 ITEM_CALLBACK = new q_2.e_2() {
        @Override
        public final boolean a(Object first, Object second) {
            return ((String) first).equals((String) second);
        }

        @Override
        public final boolean b(Object first, Object second) {
            return ((String) first).equals((String) second);
        }
    };
    public final androidx.recyclerview.widget.e_2<String> differ = new androidx.recyclerview.widget.e_2<>(this, TagAdapter.ITEM_CALLBACK);
    public final LayoutInflater inflater;
    public final SectionView owner;

    @Override
    public final int a() {
        return differ.f.size();
    }

    @Override
    public final RecyclerView.D_2 e(ViewGroup viewGroup, int i) {
        // One chip holder per row; the chip is looked up once, in TagViewHolder.
        return new TagViewHolder(this.inflater.inflate(2131558447, viewGroup, false));
    }

    public static final class TagViewHolder extends RecyclerView.D_2 {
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
    public final void d(RecyclerView.D_2 holder, int i) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        String item = differ.f.get(i);
        // A null entry leaves the holder untouched, so it keeps any text and listener from its
        // previous binding.
        if (item != null) {
            tagViewHolder.chip.setText(item);
            tagViewHolder.chip.setOnClickListener(new RatingChipClickAction(3, this, item));
        }
    }
}
