/*
 * Defines the callback contract for list screens. ItemListHost inherits a listener set of
 * ItemActionListener instances, and subclasses forward card, folder, item, reorder and search
 * events to that set.
 */
package app.home;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckRecord;

import mvc.ListenerSetBase;

import java.util.ArrayList;

public abstract class ItemListHost extends ListenerSetBase<ItemListHost.ItemActionListener> {

    public interface ItemActionListener {
        void onCardSelected(Card card);

        void onFolderSelected(Card card);

        void onItemClicked(DeckRecord deckRecord);

        void onItemDeleted(DeckRecord deckRecord);

        void onItemFavorited(DeckRecord deckRecord);

        void onItemsReordered(ArrayList arrayList);

        void onSearchQueryChanged(String str);
    }
}
