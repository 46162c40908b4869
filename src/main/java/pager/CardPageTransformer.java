package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Fades a card page out as it leaves the centre of the pager.
 */
public final class CardPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f - Math.min(1f, Math.abs(position)) * 0.5f);
    }
}
