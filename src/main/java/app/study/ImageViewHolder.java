/*
 * Holds the views of one image item in a RecyclerView, found once by fixed resource IDs and cast
 * to their field types. The subtitle gets a SelectionCallback as its custom selection action-mode
 * callback, so text selection in it goes through that callback.
 */
package app.study;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zalvefen.android.widgets.CustomTextView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView imageView;
    public final CustomTextView title;
    public final CustomTextView subtitle;
    public final View divider;
    public final SelectionCallback selectionCallback;

    public ImageViewHolder(View itemView) {
        super(itemView);
        MaterialCardView cardView = (MaterialCardView)itemView.findViewById(2131362269);
        this.imageView = (AppCompatImageView)itemView.findViewById(2131362270);
        this.title = (CustomTextView)itemView.findViewById(2131362211);
        this.subtitle = (CustomTextView)itemView.findViewById(2131361893);
        this.divider = itemView.findViewById(2131362050);
        // The same instance is kept in a field and installed on the subtitle below.
        this.selectionCallback = new SelectionCallback(this.subtitle);
        this.subtitle.setCustomSelectionActionModeCallback(this.selectionCallback);
    }
}
