package ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HalfWidthLayoutManager extends LinearLayoutManager {
    public final SectionView owner;
    public final int spanCount;

    // Items take half the width in portrait, otherwise the width divided by spanCount.
    @Override
    public final boolean h(RecyclerView.p_2 layoutParams) {
        SectionView sectionView = this.owner;
        if (sectionView.root.getContext().getResources().getConfiguration().orientation == 1) {
            // With super.n = 1080, portrait gives 540. Otherwise spanCount 3 gives 360 and 4 gives
            // 270, with integer division truncating.
            int i = super.n;
            layoutParams.width = i / 2;
        } else {
            layoutParams.width = super.n / this.spanCount;
        }
        return true;
    }

    public HalfWidthLayoutManager(SectionView sectionView, int i) {
        // 0 selects horizontal orientation, not reversed.
        super(0, false);
        this.owner = sectionView;
        this.spanCount = i;
    }
}
