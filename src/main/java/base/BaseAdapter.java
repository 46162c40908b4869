package base;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.paging.AsyncPagingDataDiffer;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Paged adapter base of the study pager: the inflater for the card layouts, the listener the card
 * actions report to, and the paged items, which the screen reads by position (getItem, size).
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder, L> extends RecyclerView.Adapter<VH> {
    public final LayoutInflater layoutInflater;
    public final L listener;
    public final AsyncPagingDataDiffer<T> differ;

    public BaseAdapter(LayoutInflater layoutInflater, L listener) {
        this.layoutInflater = layoutInflater;
        this.listener = listener;
        this.differ = new AsyncPagingDataDiffer<>(new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return Objects.equals(oldItem, newItem);
            }
        }, new AdapterListUpdateCallback(this));
    }

    public void submitData(Lifecycle lifecycle, PagingData<T> page) {
        differ.submitData(lifecycle, page);
    }

    public T getItem(int position) {
        return differ.getItem(position);
    }

    public int size() {
        return differ.getItemCount();
    }

    /** The number of cards paged in so far. */
    public int itemCount() {
        return differ.getItemCount();
    }

    public void refresh() {
        differ.refresh();
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }
}
