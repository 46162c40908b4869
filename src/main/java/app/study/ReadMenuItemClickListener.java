/*
 * Menu item listener that reads the StudyView's current card at click time and, if there is one,
 * passes it to onCardSpoken on every registered QuizListener. It returns true even with no card.
 */
package app.study;

import android.view.MenuItem;

import com.zalvefen.android.databases.models.Card;

import java.util.Collections;

public final class ReadMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    /**
     * The StudyView.
     */
    public final StudyView owner;

    public ReadMenuItemClickListener(StudyView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final StudyView studyView = this.owner;
        final Card card = studyView.getCurrentCard();

        if (card != null) {
            for (StudyViewBase.QuizListener quizListener : Collections.unmodifiableSet(studyView.listeners)) {
                quizListener.onCardSpoken(card);
            }
        }
        return true;
    }
}
