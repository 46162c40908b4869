/*
 * Relays text-to-speech progress for a DeckFragment into its StudyView's speaking flag. onStart
 * sets the flag to true, while onDone and both onError variants set it to false. The onError that
 * has an error code also posts a DeferredTask to the fragment's uiExecutor to show an error
 * message.
 */
package app.study;

import timber.log.Timber;
import android.speech.tts.UtteranceProgressListener;

public final class SpeechProgressListener extends UtteranceProgressListener {

    public final DeckFragment owner;

    public SpeechProgressListener(DeckFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone(String utteranceId) {
        Object[] args = new Object[0];
        Timber.d("UtteranceProgressListener::onDone", args);
        this.owner.studyView.setSpeaking(false);
    }

    @Override
    public final void onError(String utteranceId) {
        Object[] args = new Object[0];
        Timber.w("UtteranceProgressListener::onError", args);
        this.owner.studyView.setSpeaking(false);
    }

    @Override
    public final void onStart(String utteranceId) {
        Object[] args = new Object[0];
        Timber.d("UtteranceProgressListener::onStart", args);
        this.owner.studyView.setSpeaking(true);
    }

    @Override
    public final void onError(String utteranceId, int errorCode) {
        super.onError(utteranceId, errorCode);
        Object[] args = new Object[]{utteranceId, errorCode};
        Timber.w("UtteranceProgressListener::onError %s %s", args);
        DeckFragment fragment = this.owner;
        // Kind 0 makes the task show the error text with the code appended. For example, code 3
        // ends the message with "Code 3". The speaking flag is cleared right after queueing, not
        // after the message appears.
        DeferredTask task = new DeferredTask(this, errorCode, 0);
        fragment.uiExecutor.execute(task);
        fragment.studyView.setSpeaking(false);
    }
}
