package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag up and down to reorder a list, no swipe. Each move goes to the listener as it happens; the
 * drop, once the row is let go, goes with the position the drag started from (fromPosition, -1
 * while no drag is under way). With no listener the rows don't move.
 */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public int fromPosition = -1;
    public MoveListener listener;

    public interface MoveListener {
        void onRowMoved(int from, int to);

        void onRowDropped(int from, int to);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(listener == null ? 0 : ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        if (fromPosition == -1) {
            fromPosition = from.getBindingAdapterPosition();
        }
        listener.onRowMoved(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (fromPosition != -1) {
            listener.onRowDropped(fromPosition, viewHolder.getBindingAdapterPosition());
            fromPosition = -1;
        }
    }
}
