/*
 * Menu item listener that toggles speech for the StudyView's current card. While the view is
 * speaking, it tells each QuizListener to stop audio. Otherwise it asks each one to speak the
 * card's text.
 */
package app.study;

import android.view.MenuItem;

import com.zalvefen.android.databases.models.Card;

import java.util.Collections;
import java.util.Iterator;

public final class SpeakMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    /**
     * The StudyView.
     */
    public final StudyView owner;

    public SpeakMenuItemClickListener(StudyView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final StudyView studyView = this.owner;
        final Card card = studyView.getCurrentCard();

        if (card != null) {
            Iterator iterator = Collections.unmodifiableSet(studyView.listeners).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                StudyViewBase.QuizListener quizListener = (StudyViewBase.QuizListener) iterator.next();

                // speaking is read again for every listener, so a listener that changes it during
                // the loop makes later listeners get the other call.
                if (studyView.speaking) {
                    quizListener.onAudioStopped();
                } else {
                    String textToSpeak = card.answer;
                    // Type 1 cards speak their question; every other type speaks the answer.
                    if (card.type == 1) {
                        textToSpeak = card.question;
                    }
                    quizListener.speakText(textToSpeak);
                }
            }
        } else {
            // With no card, a warning is logged and false is returned, so the click counts as
            // unhandled.
            timber.log.Timber.w("card-is-null", new Object[0]);
            return false;
        }
        return true;
    }
}
