/*
 * Holds the views of one multiple-choice item in a RecyclerView, looked up once by fixed resource
 * IDs so binding code and McqSubmitClickListener can reach them without searching again. Every
 * field is final and set in the constructor. Each findViewById result is cast to its field's type,
 * so a layout whose views differ in type fails here with a ClassCastException.
 */
package app.study;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zalvefen.android.widgets.CustomTextView;

public final class ChoiceViewHolder extends RecyclerView.ViewHolder {

    /**
     * McqSubmitClickListener compares this group's checked ID with the IDs of the four option
     * buttons to decide which option, 1 to 4, was picked.
     */
    public final RadioGroup optionGroup;
    public final CustomTextView title;
    public final CustomTextView explanationText;
    public final MaterialRadioButton optionA;
    public final MaterialRadioButton optionB;
    public final MaterialRadioButton optionC;
    public final MaterialRadioButton optionD;
    public final MaterialButton submitButton;
    public final View feedbackView;

    public ChoiceViewHolder(View itemView) {
        super(itemView);
        MaterialCardView cardView = (MaterialCardView)itemView.findViewById(2131362269);
        this.optionGroup = (RadioGroup)itemView.findViewById(2131362284);
        this.title = (CustomTextView)itemView.findViewById(2131362286);
        this.optionA = (MaterialRadioButton)itemView.findViewById(2131362280);
        this.optionB = (MaterialRadioButton)itemView.findViewById(2131362282);
        this.optionC = (MaterialRadioButton)itemView.findViewById(2131362283);
        this.optionD = (MaterialRadioButton)itemView.findViewById(2131362281);
        this.feedbackView = itemView.findViewById(2131362279);
        this.submitButton = (MaterialButton)itemView.findViewById(2131362278);
        this.explanationText = (CustomTextView)itemView.findViewById(2131362285);
    }
}
