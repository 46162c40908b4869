/*
 * Menu item listener that calls onShareClicked on every QuizListener registered with its
 * StudyView, and always reports the click as handled by returning true.
 */
package app.study;

import android.view.MenuItem;

import java.util.Collections;

public final class ClearMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final StudyView owner;

    public ClearMenuItemClickListener(StudyView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final StudyView studyView = this.owner;

        for (StudyViewBase.QuizListener quizListener : Collections.unmodifiableSet(studyView.listeners)) {
            quizListener.onShareClicked();
        }
        return true;
    }
}
