/*
 * Horizontal LinearLayoutManager for a SectionView list. It resets each child's width whenever
 * RecyclerView checks the child's layout params, and it always accepts them.
 */
package ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HalfWidthLayoutManager extends LinearLayoutManager {
    public final SectionView owner;
    public final int spanCount;

    // Items take half the width in portrait, otherwise the width divided by spanCount.
    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
        SectionView sectionView = this.owner;
        // Orientation 1 is portrait; e.g. with width 1080 and spanCount 3, a child is 540 wide in
        // portrait and 360 otherwise.
        if (sectionView.root.getContext().getResources().getConfiguration().orientation == 1) {
            int i = getWidth();
            layoutParams.width = i / 2;
        } else {
            layoutParams.width = getWidth() / this.spanCount;
        }
        return true;
    }

    public HalfWidthLayoutManager(SectionView sectionView, int i) {
        super(sectionView.root.getContext(), 0, false);
        this.owner = sectionView;
        this.spanCount = i;
    }
}
