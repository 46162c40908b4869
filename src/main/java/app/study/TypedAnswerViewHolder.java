/*
 * Holds the views of one typed-answer item in a RecyclerView, found once by fixed resource IDs and
 * cast to their field types, so a layout mismatch fails with ClassCastException while the holder
 * is built. SubmitAnswerClickListener reads answerInput, disables it together with submitButton,
 * and switches the two chips and explanationText.
 */
package app.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.zalvefen.android.widgets.CustomTextView;

public final class TypedAnswerViewHolder extends RecyclerView.ViewHolder {

    public final CustomTextView title;
    public final CustomTextView explanationText;
    public final TextInputEditText answerInput;
    /**
     * After grading, SubmitAnswerClickListener makes exactly one of the two chips visible; this
     * holder sets neither.
     */
    public final Chip correctChip;
    public final Chip incorrectChip;
    public final MaterialButton submitButton;

    public TypedAnswerViewHolder(View itemView) {
        super(itemView);
        MaterialCardView cardView = (MaterialCardView)itemView.findViewById(2131362271);
        this.title = (CustomTextView)itemView.findViewById(2131362277);
        this.explanationText = (CustomTextView)itemView.findViewById(2131362276);
        this.answerInput = (TextInputEditText)itemView.findViewById(2131362275);
        this.correctChip = (Chip)itemView.findViewById(2131362273);
        this.incorrectChip = (Chip)itemView.findViewById(2131362274);
        this.submitButton = (MaterialButton)itemView.findViewById(2131362272);
    }
}
