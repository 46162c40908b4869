package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import app.editor.EditorPresenter;
import app.logging.Logger2;
import app.menu.MenuResourceInflater;
import app.touch.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * One RecyclerView switches between the card and annotation adapters. Drag to reorder is only
 * wired for the cards tab and only for permitted users.
 */
public final class TabbedListView extends ItemListHost implements TabLayout.d_2 {
    public final AnnotationAdapter annotationsAdapter;
    public final CardAdapter cardsAdapter;
    public UserAccount currentUser;
    public final EditorPresenter host;
    public final SearchView searchView;
    public final TabLayout tabLayout;

    public final RecyclerView recyclerView;
    public ModuleEntity userProfile;

    public TabbedListView(LayoutInflater layoutInflater, ViewGroup viewGroup, EditorPresenter host) {
        // The cards adapter starts over this empty list and is attached at once, so the list shows
        // cards before any tab is selected.
        ArrayList arrayList = new ArrayList();
        this.rootView = layoutInflater.inflate(R.layout.tabbed_list_host, viewGroup, false);
        this.host = host;
        this.searchView = host.getSearchView();
        ((FloatingActionButton) this.rootView.findViewById(R.id.addNewListEntry)).setVisibility(8);
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tabs);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.list);
        Object cardListener = new Object() {};
        this.cardsAdapter = new CardAdapter(layoutInflater, arrayList, cardListener);
        this.recyclerView.setAdapter(this.cardsAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.rootView.getContext()));
        AnnotationAdapter.Listener annotationListener = new AnnotationAdapter.Listener() {
            @Override
            public final void onAnnotationMenuRequested(View view, DeckRecord deckRecord) {
                Context context = view.getContext();
                PopupMenu popupMenu = new PopupMenu(context, view);
                new MenuResourceInflater(context).inflate(R.menu.deck_entry_actions, popupMenu.a);
                popupMenu.c = new MenuClickHandler(TabbedListView.this, deckRecord);
                MenuPopupHelper popupHelper = popupMenu.b;
                // If b() reports true, the popup is not shown again. If the helper's e field is
                // null, an IllegalStateException is thrown instead of showing.
                if (popupHelper.b()) {
                    return;
                }
                if (popupHelper.e != null) {
                    popupHelper.d(0, 0, false, false);
                    return;
                }
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }

            @Override
            public final void onAnnotationClicked(DeckRecord deckRecord) {
                Iterator it = Collections.unmodifiableSet((Set) TabbedListView.this.listeners).iterator();
                while (it.hasNext()) {
                    ((ItemListHost.ItemActionListener) it.next()).onItemClicked(deckRecord);
                }
            }
        };
        this.annotationsAdapter = new AnnotationAdapter(layoutInflater, annotationListener);
    }

    public final void collapseSearch(String str) {
        SearchView searchView = this.searchView;
        searchView.setQuery("", true);
        searchView.setIconified(true);
    }

    @Override
    public final void f(TabLayout.Tab tab) {
        Logger2.printer.info("onTabReselected %s", tab.b);
    }

    public final String getQuery() {
        return this.searchView.getQuery().toString();
    }

    @Override
    public final void l(TabLayout.Tab tab) {
        Logger2.printer.info("onTabUnselected %s", tab.b);
    }

    @Override
    public final void m(TabLayout.Tab tab) {
        Logger2.printer.info("onTabSelected %s", tab.b);
        // Index 0 shows cards with drag enabled, and 1 shows annotations with a null move
        // listener. Any other index only logs and keeps the current adapter.
        int i = tab.d;
        RecyclerView recyclerView = this.recyclerView;
        if (i != 0) {
            if (i != 1) {
                Logger2.printer.warn("no known tab");
                return;
            }
            Logger2.printer.info("> annotations");
            recyclerView.setAdapter(this.annotationsAdapter);
            registerItemMoveCallback(null);
            return;
        }
        Logger2.printer.info("> cards");
        CardAdapter cardAdapter = this.cardsAdapter;
        recyclerView.setAdapter(cardAdapter);
        registerItemMoveCallback(cardAdapter);
    }

    public final void registerItemMoveCallback(ItemMoveCallback.MoveListener moveListener) {
        // Does nothing until both currentUser and userProfile are set.
        if (this.currentUser == null || this.userProfile == null) {
            return;
        }
        // Allowed for super users, or for pro or contributor users whose email equals the profile
        // subtitle. A contributor with a matching email is allowed; a pro user with a different
        // email is skipped. For users who are neither, equals is never evaluated.
        if (!this.currentUser.isSuperUser() && (!this.currentUser.isPro() && !this.currentUser.isContributor() || !this.userProfile.subtitle.equals(this.currentUser.email))) {
            Logger2.printer.warn("registerItemMoveCallback skipped");
            return;
        }
        // A fresh callback and helper are built on every call.
        ItemMoveCallback callback = new ItemMoveCallback();
        callback.fromPosition = -1;
        callback.listener = moveListener;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        RecyclerView recyclerView = itemTouchHelper.q;
        RecyclerView recyclerView2 = this.recyclerView;
        // attach the helper to the list, detaching it from any previous one first
        if (recyclerView != recyclerView2) {
            RecyclerView.OnItemTouchListener touchListener = itemTouchHelper.y;
            // Detaching mirrors the attach steps below, so nothing tied to the old list keeps
            // receiving touches or running animations.
            if (recyclerView != null) {
                recyclerView.e0(itemTouchHelper);
                RecyclerView recyclerView3 = itemTouchHelper.q;
                recyclerView3.y1.remove(touchListener);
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
                arrayList2.clear();
                itemTouchHelper.v = null;
                VelocityTracker velocityTracker = itemTouchHelper.s;
                if (velocityTracker != null) {
                    // A recycled VelocityTracker must not be used again, so the reference is
                    // cleared as well.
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
            itemTouchHelper.q = recyclerView2;
            if (recyclerView2 != null) {
                Resources resources = recyclerView2.getResources();
                // Swipe escape velocities come from dimension resources, resolved in pixels for
                // this list's display.
                itemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                itemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                ViewConfiguration.get(itemTouchHelper.q.getContext()).getScaledTouchSlop();
                itemTouchHelper.q.i(itemTouchHelper);
                itemTouchHelper.q.y1.add(touchListener);
                RecyclerView recyclerView4 = itemTouchHelper.q;
                // The list's w2 is created lazily and may be null before the first helper is
                // added.
                if (recyclerView4.w2 == null) {
                    recyclerView4.w2 = new ArrayList();
                }
                recyclerView4.w2.add(itemTouchHelper);
                itemTouchHelper.x = itemTouchHelper.new ItemTouchHelperGestureListener();
                itemTouchHelper.w = new GestureDetector(itemTouchHelper.q.getContext(), itemTouchHelper.x);
            }
        }
    }

    public final void setActionsEnabled(boolean z) {
        this.host.setActionsEnabled(z);
    }

    public final void setProgressVisible(boolean z) {
        this.host.setProgressVisible(z);
    }
}
