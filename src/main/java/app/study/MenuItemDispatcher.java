/*
 * Menu item listener for a StudyView whose behaviour is picked by kind. Kind 0 sends onCardEdited
 * with the current card to every registered QuizListener. Any other kind sends onCardsReset to all
 * of them. Both return true, so the click counts as handled even when nothing is sent.
 */
package app.study;

import android.view.MenuItem;

import com.zalvefen.android.databases.models.Card;

import java.util.Collections;
import java.util.Iterator;

public final class MenuItemDispatcher implements MenuItem.OnMenuItemClickListener {

    public final int kind;
    public final StudyView owner;

    public MenuItemDispatcher(StudyView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled;
        switch (kind) {

            case 0:

                final StudyView studyView = owner;
                final Card card = studyView.getCurrentCard();

                // With no current card, no listener is called, yet the click is still reported as
                // handled.
                if (card != null) {
                    Iterator iterator;
                    iterator = Collections.unmodifiableSet(studyView.listeners).iterator();

                    while (iterator.hasNext()) {
                        StudyViewBase.QuizListener element =
                                (StudyViewBase.QuizListener) iterator.next();
                        element.onCardEdited(card);
                    }
                }
                handled = true;
                break;

            default:
                for (StudyViewBase.QuizListener quizListener : Collections.unmodifiableSet(owner.listeners)) {
                    quizListener.onCardsReset();
                }
                handled = true;
                break;
        }
        return handled;
    }
}
