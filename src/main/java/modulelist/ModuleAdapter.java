/*
 * Paging supplies pages of ItemRecord, and DIFF tells the adapter which rows are the same module
 * and which changed. Each holder caches its two text views, and binding fills them and sends click
 * and long press to the listener.
 */
package modulelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.UserAccount;

/**
 * Paged module rows (home section and module list): a module's title and deck count; a tap goes to
 * the listener. user is the account the rows are shown for.
 */
public final class ModuleAdapter extends PagingDataAdapter<ItemRecord, ModuleAdapter.Holder> {

    public interface Listener {
        void onRecordClick(ItemRecord record);

        /**
         * Returns whether the long press was consumed; ModuleItemListener returns false when the
         * user is not shown the popup.
         */
        boolean onItemLongClick(View view, ItemRecord record);
    }

    private static final DiffUtil.ItemCallback<ItemRecord> DIFF = new DiffUtil.ItemCallback<ItemRecord>() {
        @Override
        public boolean areItemsTheSame(@NonNull ItemRecord a, @NonNull ItemRecord b) {
            // Identity is the row id, so a module whose title or count changed is updated in place
            // rather than removed and reinserted.
            return a.id == b.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ItemRecord a, @NonNull ItemRecord b) {
            // Rows with the same id are rebound only when equals reports a difference.
            return a.equals(b);
        }
    };

    public final LayoutInflater inflater;
    public final Listener listener;
    public UserAccount user;

    public ModuleAdapter(LayoutInflater inflater, Listener listener) {
        super(DIFF);
        this.inflater = inflater;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ItemRecord record = getItem(position);
        // getItem gives null for a row whose data has not loaded yet, and such a recycled row
        // keeps its previous text and listeners until it is bound again.
        if (record == null) return;
        holder.title.setText(record.title);
        holder.count.setText(String.valueOf(record.count));
        // Listeners are set on every bind because holders are recycled, and each lambda captures
        // the record of this bind.
        holder.itemView.setOnClickListener(v -> listener.onRecordClick(record));
        holder.itemView.setOnLongClickListener(v -> listener.onItemLongClick(v, record));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatTextView title;
        public final AppCompatTextView count;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.module_title);
            count = view.findViewById(R.id.module_count);
        }
    }
}
