package app.ui.callbacks;

import app.home.UserFragment;
import search.FilterFragment;
import app.filter.ItemsFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingData;
import com.zalvefen.android.databases.models.UserAccount;
import profile.DeckScreenObserver;

/**
 * Kinds of LiveDataObserver whose screens (app.home.UserFragment, app.filter.ItemsFragment) stand
 * nowhere in the tree and which nothing constructs, kept apart here verbatim; this file stays out
 * of the build, and LiveDataObserver throws for these kinds. Move them back with their screens.
 */
public final class LiveDataObserverScreens {
    public final int type;
    public final Object target;

    public LiveDataObserverScreens(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onChanged(Object obj) {
        Object object = this.target;
        switch (this.type) {
            case 1:
                UserAccount userAccount2 = (UserAccount) obj;
                UserFragment fragment = (UserFragment) object;
                fragment.user = userAccount2;
                fragment.views.user = userAccount2;
                // Every user value that arrives here registers another DeckScreenObserver (type 1)
                // on userData.
                fragment.viewModel.userData.observe(fragment.getViewLifecycleOwner(), new DeckScreenObserver(fragment, 1));
                break;
            default:
                PagingData page7 = (PagingData) obj;
                ItemsFragment fragmentItems = (ItemsFragment) object;
                FilterFragment vMFragment5 = fragmentItems.views;
                LifecycleOwner partitionHolder6 = fragmentItems.getViewLifecycleOwner();
                vMFragment5.adapter.submitData(partitionHolder6.getLifecycle(), page7);
                break;
        }
    }
}
