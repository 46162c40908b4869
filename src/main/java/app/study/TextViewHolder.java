/*
 * Holds the text view and card of one text item in a RecyclerView. The text gets a font loaded
 * from resources and a SelectionCallback as its selection action-mode callback.
 */
package app.study;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zalvefen.android.widgets.CustomTextView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final CustomTextView textView;
    public final MaterialCardView card;
    public final SelectionCallback selectionCallback;

    public TextViewHolder(View itemView) {
        super(itemView);
        // ResourcesCompat.getFont throws Resources.NotFoundException when the font resource is
        // missing, so a bad ID fails while the holder is built.
        Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(itemView.getContext(), 2131296269);
        this.card = (MaterialCardView)itemView.findViewById(2131362269);
        this.textView = (CustomTextView)itemView.findViewById(2131362287);
        this.textView.setTypeface(typeface);
        this.selectionCallback = new SelectionCallback(this.textView);
        this.textView.setCustomSelectionActionModeCallback(this.selectionCallback);
    }
}
