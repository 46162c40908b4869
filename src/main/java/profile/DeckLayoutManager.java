/*
 * Lays out the holder's list horizontally and forces each child's width to a fraction of the
 * list's own width.
 */
package profile;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DeckLayoutManager extends LinearLayoutManager {
    public final Card2 holder;

    public DeckLayoutManager(Card2 card2) {
        // 0 selects horizontal orientation, and false keeps items in normal, not reversed, order.
        super(card2.rootView.getContext(), 0, false);
        this.holder = card2;
    }

    // Each item takes half the width in portrait and a quarter otherwise
    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
        Resources resources = this.holder.rootView.getContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // getWidth is this list's width. A 1080-pixel list gives 540-pixel items when orientation
        // is 1 and 270-pixel items otherwise. Returning true accepts the params after their width
        // is rewritten.
        layoutParams.width = configuration.orientation == 1 ? getWidth() / 2 : getWidth() / 4;
        return true;
    }
}
