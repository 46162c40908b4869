/*
 * Base for the study screen's view, holding QuizListener observers through ListenerSetBase. The
 * menu and click dispatchers in this package reach that set as listeners, wrap it with
 * Collections.unmodifiableSet and call one QuizListener method on each registered listener.
 */
package app.study;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckRecord;

import mvc.ListenerSetBase;

public abstract class StudyViewBase extends ListenerSetBase<StudyViewBase.QuizListener> {
    public StudyViewBase() {
    }

    public interface QuizListener {
        void onCardOpened(Card card);

        void onCardEdited(Card card);

        void onCardSpoken(Card card);

        void onAnswerSubmitted(Card card);

        void onAnswerRecorded(Card card, DeckRecord.ModuleBrief recording);

        void onShareClicked();

        void onCardsReset();

        void showError(String message);

        void showMessage(String message);

        void onProgress(Card card, int start, int end, String text);

        void speakText(String text);

        void onAudioStarted();

        void onAudioStopped();

        void onSpeakingChanged(boolean isSpeaking);
    }
}
