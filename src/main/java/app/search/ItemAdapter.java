/*
 * Binds SavedNote items into card-grid cells for a RecyclerView. The title shows the question, and
 * two chips show the deck and collection titles. The favorite button appears only for bookmarked
 * notes. The card and both chips get their own click actions, each built with this adapter and the
 * bound note.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.CountChipClickAction;
import app.home.FavoriteClickAction;
import app.home.RatingChipClickAction;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.SavedNote;

import org.eu.thedoc.icons.widgets.FontImageButton;

import ui.BaseAdapter;

public final class ItemAdapter extends BaseAdapter<SavedNote, ItemAdapter.ItemClickListener,
  ItemAdapter.ItemViewHolder> {
  /**
   * SearchScreen passes an ItemClickListener lambda here, typed as Object; both arguments go
   * straight to BaseAdapter.
   */
  public ItemAdapter(LayoutInflater inflater, Object listener) {
    super(inflater, listener);
  }

  @NonNull @Override
  public final ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the cell itself; the parent only
    // supplies layout parameters.
    return new ItemViewHolder(inflater.inflate(R.layout.cell_card_grid, parent, false));
  }

  @Override
  public final void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
    var card = getItem(position);

    // With no item at this position, binding stops and a recycled holder keeps whatever it last
    // showed.
    if (card == null) {
      return;
    }

    holder.title.setText(card.question);

    // A tap anywhere on the card goes to FavoriteClickAction, not to the ItemClickListener passed
    // in.
    holder.card.setOnClickListener(new FavoriteClickAction(3, this, card));

    // String.valueOf renders a null title as the text "null" rather than throwing.
    holder.countChip.setText(String.valueOf(card.deckTitle));
    holder.countChip.setOnClickListener(new CountChipClickAction(3, this, card));

    holder.ratingChip.setText(String.valueOf(card.collectionTitle));
    holder.ratingChip.setOnClickListener(new RatingChipClickAction(6, this, card));

    holder.favoriteButton.setVisibility(card.bookmark ? View.VISIBLE : View.GONE);
    // Both branches set the icon alias so a recycled holder never keeps the previous note's icon.
    if (card.bookmark) {
      holder.favoriteButton.setIconAlias(holder.itemView.getContext().getString(R.string.font_favorite));
    } else {
      holder.favoriteButton.setIconAlias(holder.itemView.getContext().getString(R.string.font_unfavorite));
    }
  }

  /**
   * Looks up each child view once per inflated cell so binding does not search the layout again.
   */
  public static final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCardView card;
    public final AppCompatTextView title;
    public final Chip countChip, ratingChip;
    public final FontImageButton favoriteButton;

    public ItemViewHolder(@NonNull View itemView) {
      super(itemView);
      this.card = itemView.findViewById(R.id.card);
      this.title = itemView.findViewById(R.id.title);
      this.countChip = itemView.findViewById(R.id.count_chip);
      this.ratingChip = itemView.findViewById(R.id.rating_chip);
      this.favoriteButton = itemView.findViewById(R.id.favorite_button);
    }
  }

  public interface ItemClickListener {
    void onItemClick(int position);
  }
}
