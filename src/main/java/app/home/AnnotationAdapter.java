/*
 * Shows paged DeckRecord annotations in a RecyclerView. The paging adapter uses SAME to decide
 * which rows changed between pages. onCreateViewHolder inflates a row and caches its views in an
 * AnnotationHolder. onBindViewHolder parses the record's annotation JSON for its text and points
 * both click targets at the shared Listener.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.DeckRecord;

import java.util.Objects;

/**
 * The deck page's annotations, paged: each row shows the text the annotation marks. A tap opens
 * it; its more button asks for its menu, anchored on the button.
 */
public final class AnnotationAdapter extends PagingDataAdapter<DeckRecord, AnnotationAdapter.AnnotationHolder> {
    public final LayoutInflater inflater;
    public final Listener listener;

    public interface Listener {
        void onAnnotationMenuRequested(View view, DeckRecord deckRecord);

        void onAnnotationClicked(DeckRecord deckRecord);
    }

    /** Rows are the same annotation when their ids match, and unchanged when their text does. */
    static final DiffUtil.ItemCallback<DeckRecord> SAME = new DiffUtil.ItemCallback<DeckRecord>() {
        @Override
        public boolean areItemsTheSame(DeckRecord a, DeckRecord b) {
            // Identity is the id alone, so an annotation edited under the same id is rebound in
            // place rather than removed and reinserted.
            return a.getId() == b.getId();
        }

        @Override
        public boolean areContentsTheSame(DeckRecord a, DeckRecord b) {
            // This compares the raw JSON strings, null-tolerant, so any change to the stored JSON
            // rebinds the row, even one that leaves the text alone.
            return Objects.equals(a.annotation, b.annotation);
        }
    };

    public AnnotationAdapter(LayoutInflater inflater, Listener listener) {
        super(SAME);
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public AnnotationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so layout params resolve, but not attached, since RecyclerView adds
        // the view itself.
        return new AnnotationHolder(inflater.inflate(R.layout.annotation_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AnnotationHolder holder, int position) {
        DeckRecord record = getItem(position);
        // The annotation must be JSON shaped like AnnotationData; only its text field is
        // displayed.
        holder.text.setText(new Gson().fromJson(record.annotation, DeckRecord.AnnotationData.class).text);
        // Listeners are set on every bind so a recycled holder reports the record now bound to it,
        // not an earlier one.
        holder.itemView.setOnClickListener(view -> listener.onAnnotationClicked(record));
        holder.more.setOnClickListener(view -> listener.onAnnotationMenuRequested(view, record));
    }

    public static final class AnnotationHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final View more;

        public AnnotationHolder(View view) {
            super(view);
            // Views are looked up once per holder, so binding does no tree search.
            text = view.findViewById(R.id.annotation_text);
            more = view.findViewById(R.id.ib_more);
        }
    }
}
