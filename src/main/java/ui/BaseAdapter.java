package ui;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Paged adapter base of the list screens: the inflater for the item layouts and the listener the
 * item click actions report to.
 */
public abstract class BaseAdapter<T, L, VH extends RecyclerView.ViewHolder> extends PagingDataAdapter<T, VH> {
    public final LayoutInflater inflater;
    public final Object listener;

    public BaseAdapter(LayoutInflater inflater, Object listener) {
        super(new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return Objects.equals(oldItem, newItem);
            }
        });
        this.inflater = inflater;
        this.listener = listener;
    }
}
