/*
 * Menu item listener for a StudyView whose behaviour is picked by kind. Kind 0 may update the
 * favourite icon and then sends onCardOpened. Any other kind sends onAnswerSubmitted. Both read
 * the card at click time through getCurrentCard and notify every registered QuizListener.
 */
package app.study;

import android.view.MenuItem;

import com.zalvefen.android.databases.models.Card;

import java.util.Collections;

public final class EditMenuDispatcher implements MenuItem.OnMenuItemClickListener {

    /**
     * The StudyView.
     */
    public final StudyView owner;
    public final int kind;

    public EditMenuDispatcher(StudyView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final boolean handled;
        final Card card;

        switch (kind) {

            case 0:

                final StudyView studyView = this.owner;
                card = studyView.getCurrentCard();
                if (card != null) {
                    // && binds tighter than ||, so super users and pro users pass outright, while
                    // a contributor passes only when the deck's subtitle equals the settings
                    // email. For example, a contributor with a different subtitle skips the icon
                    // change, but listeners are still told.
                    if (studyView.settings.isSuperUser()
                            || studyView.settings.isPro()
                            || studyView.settings.isContributor()
                            && studyView.deck.subtitle.equals(studyView.settings.email)) {

                        // Shows the opposite of card.bookmark. The card's own flag is not changed
                        // here.
                        studyView.setFavoriteIcon(!card.bookmark);
                    }
                    for (StudyViewBase.QuizListener quizListener : Collections.unmodifiableSet(studyView.listeners)) {
                        quizListener.onCardOpened(card);
                    }
                    handled = true;
                } else {
                    // With no current card, kind 0 returns false and the click counts as
                    // unhandled. The other kind returns true either way.
                    handled = false;
                }
                break;

            default:
                final StudyView studyView2 = owner;
                final Card card2 = studyView2.getCurrentCard();
                if (card2 != null) {
                    for (StudyViewBase.QuizListener quizListener : Collections.unmodifiableSet(studyView2.listeners)) {
                        quizListener.onAnswerSubmitted(card2);
                    }
                }
                handled = true;
                break;
        }
        return handled;
    }
}
