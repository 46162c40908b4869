/*
 * Holds one card's selected range and text until a confirmation arrives, then queues an
 * AnnotationDeleteTask for that card. The constructor only stores values. onConfirmed reads the
 * owning DeckFragment's study view, presenter, repository and deck when it runs, not when this
 * object is built.
 */
package app.study;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.utils.annotation.AnnotationDeleteTask;
import com.zalvefen.android.utils.annotation.AnnotationListPresenter;

import dialogs.ConfirmCallback;

import java.util.concurrent.ExecutorService;

public final class AudioTaskStarter implements ConfirmCallback {

    public final DeckFragment owner;
    public final Card card;
    public final int start;
    public final int end;
    public final String text;

    public AudioTaskStarter(DeckFragment owner, Card card, int start, int end, String text) {
        this.owner = owner;
        this.card = card;
        this.start = start;
        this.end = end;
        this.text = text;
    }

    @Override
    public final void onConfirmed() {
        DeckFragment fragment = this.owner;
        // Autoplay is switched on before the task is queued, so it is already set when the task is
        // handed over.
        fragment.studyView.setAutoplay(true);
        AnnotationListPresenter presenter = fragment.annotations;
        DeckDao deckDao = fragment.repository.database.annotationDao();
        int deckId = fragment.deck.getId();
        int cardId = this.card.getId();
        int endIndex = this.end;
        String selectedText = this.text;
        int startIndex = this.start;
        AnnotationDeleteTask task = new AnnotationDeleteTask(presenter, deckDao, cardId, startIndex, endIndex, selectedText);
        ((ExecutorService) presenter.executor).execute(task);
    }
}
