/*
 * Handles choices in the per-record popup menu that TabbedListView builds. It pairs the owning
 * view with the record the menu was opened for, and turns the two favorite actions into
 * ItemActionListener callbacks sent to each registered listener.
 */
package app.home;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.DeckRecord;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class MenuClickHandler implements PopupMenu.OnMenuItemClickListener {
    /**
     * Must be a TabbedListView; it is cast on every click.
     */
    public final Object first;

    /**
     * The DeckRecord the menu was opened for.
     */
    public final Object second;

    public MenuClickHandler(Object target, Object payload) {
        this.first = target;
        this.second = payload;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        TabbedListView tabbedListView = (TabbedListView) this.first;
        // Throws NullPointerException here if no view was given, before any menu id is read.
        tabbedListView.getClass();
        int itemId = menuItem.getItemId();
        DeckRecord deckRecord = (DeckRecord) this.second;
        // The remove action is reported as onItemDeleted; there is no separate unfavorite
        // callback.
        if (itemId == R.id.removeFavorite) {
            Iterator it = Collections.unmodifiableSet((Set) tabbedListView.listeners).iterator();
            while (it.hasNext()) {
                ((ItemListHost.ItemActionListener) it.next()).onItemDeleted(deckRecord);
            }
        } else {
            // Returning false for any other id tells PopupMenu the click was not handled.
            if (itemId != R.id.addFavorite) {
                return false;
            }
            Iterator it2 = Collections.unmodifiableSet((Set) tabbedListView.listeners).iterator();
            while (it2.hasNext()) {
                ((ItemListHost.ItemActionListener) it2.next()).onItemFavorited(deckRecord);
            }
        }
        return true;
    }
}
