/*
 * On each page change, sets the star menu icon from the bookmark flag of the card now shown. A
 * position with no card leaves the icon as it was.
 */
package app.study;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvefen.android.databases.models.Card;
import timber.log.Timber;

public final class StudyPageListener extends ViewPager2.OnPageChangeCallback {
    public final StudyView studyView;

    public StudyPageListener(StudyView studyView) {
        this.studyView = studyView;
    }

    @Override
    public void onPageSelected(int position) {
        Timber.d(".pos > %d", position);

        final StudyView editorFragment = studyView;

        Card card = editorFragment.adapter.getItem(position);
        if (card != null) {
            editorFragment.setFavoriteIcon(card.bookmark);
        }
    }
}
