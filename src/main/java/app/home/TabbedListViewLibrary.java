/*
 * Two helpers serve the deck list screen. One builds the action menu of a deck row, anchored at
 * the tapped view. The other moves an ItemTouchHelper from the RecyclerView it served to another
 * one. That move first undoes every hook the helper left on the old list and clears its per-list
 * state. Only then does it register the helper on the new list, so the helper is never wired to
 * two lists at once.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.DeckRecord;

import app.menu.MenuResourceInflater;

import java.util.ArrayList;

/**
 * TabbedListView's inlined copies of PopupMenu's inflate and show (the annotation popup) and of
 * ItemTouchHelper.attachToRecyclerView (registerItemMoveCallback), on their private fields under
 * obfuscated names, kept verbatim out of the build; the built class calls PopupMenu's getMenu,
 * setOnMenuItemClickListener and show, and attachToRecyclerView.
 */
final class TabbedListViewLibrary {
    static void showPopup(TabbedListView tabbedListView, View view, DeckRecord deckRecord) {
                Context context = view.getContext();
                PopupMenu popupMenu = new PopupMenu(context, view);
                // The deck_entry_actions menu resource is inflated before the click handler is set
                // and the popup is shown, so the popup opens with its items.
                new MenuResourceInflater(context).inflate(R.menu.deck_entry_actions, popupMenu.a);
                // The click handler is built around this deck record, so a chosen item acts on the
                // row that was tapped.
                popupMenu.c = new MenuClickHandler(TabbedListView.this, deckRecord);
                MenuPopupHelper popupHelper = popupMenu.b;
                // If the helper's check answers true, the method returns at once and skips the
                // anchor test.
                if (popupHelper.b()) {
                    return;
                }
                if (popupHelper.e != null) {
                    popupHelper.d(0, 0, false, false);
                    return;
                }
                // Without an anchor there is nothing to place the popup against, so showing fails
                // with this exception rather than doing nothing.
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
    }

    static void attach(ItemTouchHelper itemTouchHelper, RecyclerView recyclerView2) {
        RecyclerView recyclerView = itemTouchHelper.q;
        // Attaching to the list it already serves does nothing, and passing null only detaches
        // from the old list.
        if (recyclerView != recyclerView2) {
            // The same touch listener object is removed from the old list and later added to the
            // new one, so the removals below depend on its identity.
            RecyclerView.OnItemTouchListener touchListener = itemTouchHelper.y;
            if (recyclerView != null) {
                recyclerView.e0(itemTouchHelper);
                RecyclerView recyclerView3 = itemTouchHelper.q;
                recyclerView3.y1.remove(touchListener);
                // A field of the old list that still points at this listener is cleared as well,
                // so the old list keeps no reference to it.
                if (recyclerView3.V1 == touchListener) {
                    recyclerView3.V1 = null;
                }
                ArrayList arrayList = itemTouchHelper.q.w2;
                if (arrayList != null) {
                    arrayList.remove(itemTouchHelper);
                }
                ArrayList arrayList2 = itemTouchHelper.p;
                for (int size = arrayList2.size() - 1; size >= 0; size--) {
                    ItemTouchHelper.RecoverAnimation recoverAnimation = (ItemTouchHelper.RecoverAnimation) arrayList2.get(0);
                    recoverAnimation.g.cancel();
                    itemTouchHelper.m.e(recoverAnimation.e);
                }
                // After the loop the stored list is emptied, so no entry left from the old list
                // remains.
                arrayList2.clear();
                itemTouchHelper.v = null;
                VelocityTracker velocityTracker = itemTouchHelper.s;
                if (velocityTracker != null) {
                    // The tracker is recycled and set to null, so no tracker outlives the detach.
                    velocityTracker.recycle();
                    itemTouchHelper.s = null;
                }
                ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = itemTouchHelper.x;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    itemTouchHelper.x = null;
                }
                if (itemTouchHelper.w != null) {
                    itemTouchHelper.w = null;
                }
            }
            // The new list is stored first, because the set-up calls below read it back through
            // the helper.
            itemTouchHelper.q = recyclerView2;
            if (recyclerView2 != null) {
                Resources resources = recyclerView2.getResources();
                // Both swipe escape velocities come from dimension resources of the new list, so
                // they are scaled to that list's display density.
                itemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                itemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                ViewConfiguration.get(itemTouchHelper.q.getContext()).getScaledTouchSlop();
                itemTouchHelper.q.i(itemTouchHelper);
                itemTouchHelper.q.y1.add(touchListener);
                RecyclerView recyclerView4 = itemTouchHelper.q;
                // The new list's listener list is created on the first attach that needs it; after
                // that the helper is simply added to it.
                if (recyclerView4.w2 == null) {
                    recyclerView4.w2 = new ArrayList();
                }
                recyclerView4.w2.add(itemTouchHelper);
                // A fresh gesture listener and detector are built on each attach, bound to the new
                // list's context.
                itemTouchHelper.x = itemTouchHelper.new ItemTouchHelperGestureListener();
                itemTouchHelper.w = new GestureDetector(itemTouchHelper.q.getContext(), itemTouchHelper.x);
            }
        }
    }
}
