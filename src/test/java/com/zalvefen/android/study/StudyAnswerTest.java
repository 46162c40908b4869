/*
 * Builds CardAdapter and its view holders in a themed context and feeds them cards of several
 * types. The listener is a dynamic proxy for CardAdapter.CardListener that records the second
 * argument of every onCheckChanged call. Because checks is shared by the tests' listeners, each
 * test can assert the exact sequence of right and wrong results. The multiple-choice and
 * typed-answer tests call the submit click listeners directly, then read the visibility and
 * enabled state of the holder's views.
 */
package com.zalvefen.android.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagingData;

import app.study.CardAdapter;
import app.study.ChoiceViewHolder;
import app.study.McqSubmitClickListener;
import app.study.SubmitAnswerClickListener;
import app.study.TypedAnswerViewHolder;

import com.zalvefen.android.R;
import com.zalvefen.android.common.prefutil.IntListPreferences;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.Note;
import com.zalvefen.android.databases.models.Quiz;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.ScreenSession;

/** The study screen's cards: the layout by card type, the multiple-choice check and the typed answer. */
@RunWith(RobolectricTestRunner.class)
public class StudyAnswerTest {
    /**
     * Wraps the application in the app theme so that inflated layouts can resolve the theme's
     * attributes.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final List<Object> checks = new ArrayList<>();
    private final CardAdapter.CardListener listener = (CardAdapter.CardListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{CardAdapter.CardListener.class}, (proxy, method, args) -> {
                // Keeps only the second argument of each onCheckChanged call; the tests below show
                // it is the right-or-wrong Boolean.
                if (method.getName().equals("onCheckChanged")) checks.add(args[1]);
                // A proxy must return a value its method's return type accepts: boolean methods
                // get false, because returning null there would throw a NullPointerException, and
                // the others get null.
                return method.getReturnType() == boolean.class ? false : null;
            });
    /**
     * The session reads its settings from the same "_settings" preferences file the app uses.
     */
    private final ScreenSession session = new ScreenSession(context, new IntListPreferences(context, "_settings"));

    private static Card card(int type, String question, String answer) {
        Card card = new Card();
        card.type = type;
        card.question = question;
        card.answer = answer;
        return card;
    }

    /** The paged cards pick their layout by type: 2 is the multiple-choice holder. */
    @Test
    public void pagedCardsPickTheirLayoutByType() {
        // submitData needs a Lifecycle, so the adapter is given the lifecycle of a started
        // activity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardAdapter adapter = new CardAdapter(LayoutInflater.from(context), session, listener);
        adapter.submitData(host.getLifecycle(), PagingData.from(Arrays.asList(card(0, "hola", "hello"), card(2, "dos", "two"))));
        // PagingData is applied asynchronously; up to 100 idles of the main looper let both cards
        // arrive.
        for (int i = 0; i < 100 && adapter.size() < 2; i++) shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.size());
        // Position 1 holds the type-2 card, and its view type equals its card type.
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(ChoiceViewHolder.class, adapter.onCreateViewHolder(new FrameLayout(context), 2).getClass());
    }

    /** A wrong option shows the explanation and leaves the choice open; the right one closes it. */
    @Test
    public void multipleChoiceIsCheckedAgainstTheQuizAnswer() {
        ChoiceViewHolder holder = new ChoiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mcqs, null));
        Card card = card(2, "2 + 1", "3");
        // With a quiz answer of 3, option B counts as wrong and option C as right, as the recorded
        // checks show.
        McqSubmitClickListener submit = new McqSubmitClickListener(holder, Quiz.fromString("{\"answer\":3}"), listener, card);
        holder.optionB.setChecked(true);
        submit.onClick(holder.submitButton);
        // After the wrong choice, the explanation is shown and the button stays enabled for
        // another try.
        assertEquals(View.VISIBLE, holder.explanationText.getVisibility());
        holder.optionC.setChecked(true);
        submit.onClick(holder.submitButton);
        // One false and then one true: each submission reports exactly once.
        assertEquals(Arrays.asList(false, true), checks);
        assertFalse(holder.submitButton.isEnabled());
    }

    /** A typed answer matches ignoring case, shows the correct chip, and takes one submission. */
    @Test
    public void typedAnswerIgnoresCase() {
        TypedAnswerViewHolder holder = new TypedAnswerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_notes, null));
        Card card = card(3, "Capital of France", "Paris");
        card.note = Note.fromString("{\"hint\":\"It is on the Seine\"}");
        // Upper case against the stored "Paris", so a match here proves the comparison ignores
        // case.
        holder.answerInput.setText("PARIS");
        new SubmitAnswerClickListener(holder, card, listener, session).onClick(holder.submitButton);
        assertEquals(Arrays.asList(true), checks);
        assertEquals(View.VISIBLE, holder.correctChip.getVisibility());
        assertEquals(View.GONE, holder.incorrectChip.getVisibility());
        // The input is disabled after the check, so the answer cannot be submitted a second time.
        assertFalse(holder.answerInput.isEnabled());
    }
}
