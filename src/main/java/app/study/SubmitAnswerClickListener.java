/*
 * Grades a typed answer when submit is pressed. It locks the input, compares the typed text with
 * the card's answer, shows the matching chip, reports the result to the CardListener and renders
 * an explanation as markdown. Holder, card, listener and session are fixed at construction, while
 * the typed text is read at click time.
 */
package app.study;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.widgets.CustomTextView;

import session.ScreenSession;

public final class SubmitAnswerClickListener implements View.OnClickListener {

    public final TypedAnswerViewHolder holder;
    public final Card card;
    public final CardAdapter.CardListener listener;
    public final ScreenSession navigator;

    public SubmitAnswerClickListener(TypedAnswerViewHolder holder,
                                     Card card,
                                     CardAdapter.CardListener listener,
                                     ScreenSession navigator) {
        this.holder = holder;
        this.card = card;
        this.listener = listener;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = new Object[1];
        // Button and input are disabled first, so later clicks and edits are blocked from here on.
        this.holder.submitButton.setEnabled(false);
        this.holder.answerInput.setEnabled(false);
        String typedAnswer = this.holder.answerInput.getText().toString();
        args[0] = typedAnswer;
        // The explanation repeats the typed text, then a bold markdown heading, then the note's
        // hint. For example, typed "Paris" with hint "Capital" gives "Paris
        // \n**Explanation:**\nCapital".
        String explanation = typedAnswer + " \n**Explanation:**\n" + this.card.note.getHint();
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("submit answer %s ", args);
        CustomTextView explanationView;
        Chip correctChip;
        Chip incorrectChip;
        CardAdapter.CardListener cardListener;
        Card answeredCard;
        // The comparison ignores case but not surrounding spaces, so "paris" matches "Paris" while
        // "Paris " does not.
        if (typedAnswer.equalsIgnoreCase(this.card.answer)) {
            logger.d("correct-answer");
            correctChip = this.holder.correctChip;
            incorrectChip = this.holder.incorrectChip;
            correctChip.setVisibility(View.VISIBLE);
            incorrectChip.setVisibility(View.GONE);
            cardListener = this.listener;
            answeredCard = this.card;
            cardListener.onCheckChanged(answeredCard, true);
        } else {
            logger.d("in-correct-answer");
            correctChip = this.holder.correctChip;
            incorrectChip = this.holder.incorrectChip;
            correctChip.setVisibility(View.GONE);
            incorrectChip.setVisibility(View.VISIBLE);
            cardListener = this.listener;
            answeredCard = this.card;
            cardListener.onCheckChanged(answeredCard, false);
        }

        explanationView = this.holder.explanationText;
        explanationView.setVisibility(View.VISIBLE);
        // The explanation is shown whether the answer was right or wrong.
        this.navigator.get().setMarkdown(explanationView, explanation);
    }
}
