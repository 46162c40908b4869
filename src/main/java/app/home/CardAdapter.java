package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.touch.ItemMoveCallback;

import com.zalvefen.android.databases.models.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The deck page's cards, one question a row, over the list it is given. A drag moves the rows in
 * that list; the drop hands the list, in its new order, to the listener.
 */
public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> implements ItemMoveCallback.MoveListener {
    public final LayoutInflater inflater;
    public final ArrayList<Card> cards;
    public final Listener listener;

    public interface Listener {
        void onItemsReordered(ArrayList cards);
    }

    public CardAdapter(LayoutInflater inflater, ArrayList cards, Listener listener) {
        this.inflater = inflater;
        this.cards = cards;
        this.listener = listener;
    }

    /** Shows these cards in place of the ones shown. */
    public void submit(List<Card> list) {
        cards.clear();
        cards.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        holder.question.setText(cards.get(position).question);
    }

    @Override
    public void onRowMoved(int from, int to) {
        Collections.swap(cards, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public void onRowDropped(int from, int to) {
        listener.onItemsReordered(new ArrayList<>(cards));
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final TextView question;

        public CardHolder(View view) {
            super(view);
            question = view.findViewById(android.R.id.text1);
        }
    }
}
