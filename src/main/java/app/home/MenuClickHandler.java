package app.home;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.DeckRecord;

import app.callback.CallbackResult;
import app.callback.ResultCallbacks;

import app.messaging.IntentTaskRunner;
import app.messaging.PendingRequests;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds two values whose types depend on which interface method is called. Each method casts first
 * and second differently.
 */
public final class MenuClickHandler implements PopupMenu.OnMenuItemClickListener, OnCompleteListener, Continuation, ResultCallbacks.ResultListener {
    public final Object first;

    public final Object second;

    public MenuClickHandler(Object target, Object payload) {
        this.first = target;
        this.second = payload;
    }

    /**
     * Forwards the result to first and then to second, in that order; both must be
     * ResultListeners.
     */
    @Override // app.callback.ResultCallbacks.ResultListener
    public void onResult(CallbackResult callbackResult) {
        ((ResultCallbacks.ResultListener) this.first).onResult(callbackResult);
        ((ResultCallbacks.ResultListener) this.second).onResult(callbackResult);
    }

    @Override
    public Object then(Task task) {
        PendingRequests pendingRequests = (PendingRequests) this.first;
        String str = (String) this.second;
        // Removal locks on the PendingRequests object, so any other access to requests must hold
        // the same lock.
        synchronized (pendingRequests) {
            pendingRequests.requests.remove(str);
        }
        // The incoming task is returned unchanged, so the chain keeps its original result.
        return task;
    }

    /**
     * finishTask runs whether or not the task succeeded.
     */
    @Override
    public void onComplete(Task task) {
        int state = IntentTaskRunner.state;
        ((IntentTaskRunner) this.first).finishTask((Intent) this.second);
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        TabbedListView tabbedListView = (TabbedListView) this.first;
        tabbedListView.getClass();
        int itemId = menuItem.getItemId();
        DeckRecord deckRecord = (DeckRecord) this.second;
        // removeFavorite sends onItemDeleted and addFavorite sends onItemFavorited. Any other item
        // id is ignored.
        if (itemId == R.id.removeFavorite) {
            Iterator it = Collections.unmodifiableSet((Set) tabbedListView.listeners).iterator();
            while (it.hasNext()) {
                ((ItemListHost.ItemActionListener) it.next()).onItemDeleted(deckRecord);
            }
        } else {
            if (itemId != R.id.addFavorite) {
                return;
            }
            Iterator it2 = Collections.unmodifiableSet((Set) tabbedListView.listeners).iterator();
            while (it2.hasNext()) {
                ((ItemListHost.ItemActionListener) it2.next()).onItemFavorited(deckRecord);
            }
        }
    }
}
