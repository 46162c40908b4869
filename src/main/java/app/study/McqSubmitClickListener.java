/*
 * Handles the submit click of a multiple-choice item. It turns the checked radio button into an
 * option number, compares that with the quiz's answer, reports the result to the CardListener and
 * then updates the holder's views. The holder, quiz, listener and card are fixed at construction,
 * while the checked button is read at click time.
 */
package app.study;

import android.view.View;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.Quiz;

public final class McqSubmitClickListener implements View.OnClickListener {

    public final ChoiceViewHolder holder;
    public final Quiz quiz;
    public final CardAdapter.CardListener listener;
    public final Card card;

    public McqSubmitClickListener(ChoiceViewHolder holder,
                                  Quiz quiz,
                                  CardAdapter.CardListener listener,
                                  Card card) {
        this.holder = holder;
        this.quiz = quiz;
        this.listener = listener;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        boolean correct = false;
        int answer = this.quiz.getAnswer();
        CardAdapter.CardListener cardListener = this.listener;
        Card answeredCard = this.card;
        int checkedId = this.holder.optionGroup.getCheckedRadioButtonId();
        // Options are numbered 1 to 4; 0 means nothing is checked
        int chosenOption;
        if (checkedId == this.holder.optionA.getId()) {
            chosenOption = 1;
        } else if (checkedId == this.holder.optionB.getId()) {
            chosenOption = 2;
        } else if (checkedId == this.holder.optionC.getId()) {
            chosenOption = 3;
        } else if (checkedId == this.holder.optionD.getId()) {
            chosenOption = 4;
        } else {
            chosenOption = 0;
        }
        // An unchecked group gives 0, which never counts as correct. For example, with answer 3,
        // the third button checked gives correct, while nothing checked does not.
        if (chosenOption != 0 && chosenOption == answer) {
            correct = true;
        }

        // The listener hears the result before any view changes, and it is told on wrong answers
        // too.
        cardListener.onCheckChanged(answeredCard, correct);
        // A correct answer disables all four options and the submit button and hides the
        // explanation. A wrong one shows the explanation and leaves everything enabled, so the
        // item can be answered again.
        if (correct) {
            this.holder.explanationText.setVisibility(View.GONE);
            this.holder.optionA.setEnabled(false);
            this.holder.optionB.setEnabled(false);
            this.holder.optionC.setEnabled(false);
            this.holder.optionD.setEnabled(false);
            this.holder.submitButton.setEnabled(false);
        } else {
            this.holder.explanationText.setVisibility(View.VISIBLE);
        }

    }
}
