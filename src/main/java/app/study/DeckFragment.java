/*
 * onCreateView builds the StudyView and the helpers the callbacks use: the database provider, the
 * annotation presenter, the fullscreen observer, the insets listener, the text-to-speech engine,
 * the page callback and a paging load-state listener. onViewCreated then observes the activity's
 * PaymentViewModel with a DeckLoadObserver, which receives the saved state. The fragment registers
 * as listener on the study view, the card detail presenter and the annotation presenter in onStart
 * and unregisters in onStop, so callbacks reach it only while it is started. Card and annotation
 * writes run on the inherited executor. Destructive actions go through confirm first.
 */
package app.study;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.cardeditor.CardEditorFragment;
import app.cards.CardDetailPresenter;
import app.config.SettingsProvider;
import app.dictionary.WordDefinitionDialog;
import app.norsaren.DeckViewModel;
import app.payment.PaymentViewModel;
import app.ui.ThemedFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CollectionQueryView;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.annotation.AnnotationListPresenter;
import database.DatabaseProvider;
import dialogs.ConfirmCallback;
import events.ActionEventHandler;
import timber.log.Timber;

import java.util.Locale;

import kotlin.Unit;
import pagination.PagingLoadStates;

/**
 * The study screen: a deck's cards in a pager (StudyView), opened by AppNavigator.openDeck with
 * "args-card-id". The QuizListener callbacks are named after other things than the buttons that
 * fire them; StudyView's wiring decides what each one does here.
 */
public class DeckFragment extends ThemedFragment implements StudyViewBase.QuizListener,
        CardDetailPresenter.CardDetailView, AnnotationListPresenter.AnnotationListPresenterView,
        WordDefinitionDialog.WordListener {

    public StudyView studyView;
    public UserAccount account;
    public ModuleEntity deck;
    public DeckViewModel deckViewModel;
    public SettingsProvider cardsHolder;
    public DatabaseProvider dbHolder;
    /**
     * Holds the same instance as dbHolder. Both are assigned from one getInstance call.
     */
    public DatabaseProvider repository;
    public ActionEventHandler actionHolder;
    /**
     * The same object as actionHolder, kept with its concrete type.
     */
    public AnnotationListPresenter annotations;
    public FullscreenObserver fullscreenObserver;
    public TextToSpeech textToSpeech;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        studyView = new StudyView(inflater, container, getComponent().getBillingClient(), getComponent().getPrefCache());
        cardsHolder = new SettingsProvider();
        // dbHolder and repository end up referring to one DatabaseProvider.
        dbHolder = repository = DatabaseProvider.getInstance(requireContext());
        actionHolder = new AnnotationListPresenter();
        // The cast cannot fail, because actionHolder was just created as an
        // AnnotationListPresenter.
        annotations = (AnnotationListPresenter) actionHolder;
        deckViewModel = new ViewModelProvider(requireActivity()).get(DeckViewModel.class);
        // One controller on the activity window is shared by the fullscreen observer and the
        // insets listener, so both act on the same system bars.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(requireActivity().getWindow(), studyView.rootView);
        fullscreenObserver = new FullscreenObserver(this, controller);
        studyView.rootView.setOnApplyWindowInsetsListener(new InsetsListener(this, controller));
        // The fragment can outlive its view. An engine from an earlier onCreateView is shut down
        // first, so at most one engine is held at a time.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // The init status is only logged. speakText does not wait for it.
        textToSpeech = new TextToSpeech(requireContext(), status -> Timber.d("tts init %s", status));
        textToSpeech.setOnUtteranceProgressListener(new SpeechProgressListener(this));
        // The callback is also stored in studyView.pageListener.
        studyView.pager.registerOnPageChangeCallback(studyView.pageListener = new StudyPageListener(studyView));
        // Every load-state change is wrapped in PagingLoadStates and passed to a
        // CollectionQueryView built with the study view and 2.
        studyView.adapter.differ.addLoadStateListener(states -> (Unit) new CollectionQueryView(studyView, 2).invoke(new PagingLoadStates(states)));
        return studyView.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is bound to the view lifecycle, so it stops with the view and a recreated
        // view gets a fresh one.
        new ViewModelProvider(requireActivity()).get(PaymentViewModel.class).state.observe(getViewLifecycleOwner(), new DeckLoadObserver(this, savedInstanceState));
    }

    @Override
    public void onStart() {
        super.onStart();
        // These registrations are paired one to one with the removals in onStop. Adding another
        // listener means adding both calls.
        studyView.addListener(this);
        ((CardDetailPresenter) cardsHolder.setStore).addListener(this);
        annotations.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        studyView.removeListener(this);
        ((CardDetailPresenter) cardsHolder.setStore).removeListener(this);
        annotations.removeListener(this);
        // Speech is stopped but the engine is kept, because it is shut down only in onDestroy.
        textToSpeech.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    /** Star: flips the card's bookmark and stores it. */
    @Override
    public void onCardOpened(Card card) {
        // The flag and icon change at once. The database write follows on the executor using the
        // already flipped value.
        card.bookmark = !card.bookmark;
        studyView.setFavoriteIcon(card.bookmark);
        executor.execute(() -> dbHolder.database.cardDao().updateBookmark(card.getId(), card.bookmark));
    }

    /** Delete: asks first, then removes the card. */
    @Override
    public void onAnswerSubmitted(Card card) {
        // The card is deleted only on OK. Cancel just closes the dialog.
        confirm("Delete", "Do you want to delete this card ?", () -> executor.execute(() -> dbHolder.database.cardDao().delete(card)));
    }

    /** Share: the card's two sides as plain text. */
    @Override
    public void onCardEdited(Card card) {
        // Question and answer are separated by a blank line.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, card.question + "\n\n" + card.answer);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /** Edit: the card editor on this card. */
    @Override
    public void onCardSpoken(Card card) {
        openEditor(card.getId());
    }

    /** Add: the card editor on a new card. */
    @Override
    public void onShareClicked() {
        // -1 is passed in place of a card id, which the editor receives as "card-id".
        openEditor(-1);
    }

    /** Fullscreen: toggles; text cards take their dark colours while it is on. */
    @Override
    public void onCardsReset() {
        // Rebinding every page lets each visible card pick up the new fullscreen colours.
        studyView.fullscreen = !studyView.fullscreen;
        fullscreenObserver.accept(studyView.fullscreen);
        studyView.adapter.notifyDataSetChanged();
    }

    /** Look up: the word's definition. */
    @Override
    public void showMessage(String text) {
        WordDefinitionDialog dialog = new WordDefinitionDialog();
        Bundle arguments = new Bundle();
        arguments.putString("args-word", text);
        dialog.setArguments(arguments);
        dialog.show(getChildFragmentManager(), "dictionary-dialog-fragment");
    }

    /** Translate: handed to a translating app. */
    @Override
    public void showError(String text) {
        try {
            // If no installed app handles ACTION_TRANSLATE, the exception is caught and the
            // two-argument showError shows the message instead.
            startActivity(new Intent(Intent.ACTION_TRANSLATE).putExtra(Intent.EXTRA_TEXT, text));
        } catch (ActivityNotFoundException e) {
            showError("No app can translate", "err");
        }
    }

    /** Bold, italic, underline or highlight: stored as an annotation of the card. */
    @Override
    public void onAnswerRecorded(Card card, DeckRecord.ModuleBrief recording) {
        DeckRecord record = new DeckRecord();
        // The formatting is stored as JSON next to the card and deck ids. deck must already be set
        // when this fires.
        record.annotation = new Gson().toJson(recording);
        record.cardId = card.getId();
        record.deckId = deck.getId();
        executor.execute(() -> dbHolder.database.annotationDao().insert(record));
    }

    /** Tap on an annotation: offers to delete it. */
    @Override
    public void onProgress(Card card, int start, int end, String text) {
        // The card, character range and text go to AudioTaskStarter, which runs only if the user
        // confirms.
        confirm("Delete", "Delete this annotation ?", new AudioTaskStarter(this, card, start, end, text));
    }

    @Override
    public void speakText(String text) {
        // The default locale is applied on each call. QUEUE_FLUSH cuts off any utterance still
        // playing. The id "card" tags it for SpeechProgressListener.
        textToSpeech.setLanguage(Locale.getDefault());
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "card");
    }

    @Override
    public void onAudioStarted() {
    }

    @Override
    public void onAudioStopped() {
        // Also clears the speaking state, so the view does not keep showing speech after a stop.
        textToSpeech.stop();
        studyView.setSpeaking(false);
    }

    /** The multiple-choice answer was checked. */
    @Override
    public void onSpeakingChanged(boolean correct) {
        showInfo(correct ? "Correct" : "Wrong answer");
    }

    /** The card to open on was found at this position; the jump waits until the cards up to it are paged in. */
    @Override
    public void showPosition(int position) {
        // Example: position 40 with 25 items loaded waits. Each insertion re-runs this check, and
        // once 40 or more items are in, the jump is posted. A count equal to the position already
        // passes.
        if (studyView.adapter.getItemCount() >= position) {
            // Posted to the pager's queue instead of run now, so the jump happens after the
            // current layout pass.
            studyView.pager.post(new RunnableDispatcher(studyView, position, 0));
            return;
        }
        studyView.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // The observer removes itself before retrying. A retry that still falls short
                // registers a new one, so only one waits at a time.
                studyView.adapter.unregisterAdapterDataObserver(this);
                showPosition(position);
            }
        });
    }

    @Override
    public void showCard(Card card) {
    }

    @Override
    public void onDeleteSucceeded() {
        // Autoplay is switched off before the paged list reloads without the deleted card.
        studyView.setAutoplay(false);
        studyView.adapter.refresh();
    }

    @Override
    public void showWord(String word) {
        // Retry reopens the definition dialog for the same word.
        Snackbar.make(studyView.rootView, "No definition found for " + word, Snackbar.LENGTH_LONG)
                .setAction("Retry", v -> showMessage(word)).show();
    }

    public void confirm(String title, String message, ConfirmCallback callback) {
        // The null negative listener just dismisses the dialog. The callback runs only on OK.
        new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.onConfirmed())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public void openEditor(int cardId) {
        Bundle bundle = new Bundle();
        bundle.putInt("card-id", cardId);
        CardEditorFragment editor = new CardEditorFragment();
        editor.setArguments(bundle);
        // The editor is shown through the navigator's fragment host under the tag
        // "card-editor-fragment".
        getComponent().navigator().fragmentHost.showFragment(editor, "card-editor-fragment");
    }

}
