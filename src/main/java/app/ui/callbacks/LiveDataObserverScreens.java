package app.ui.callbacks;

import app.home.UserFragment;
import com.zalvefen.android.databases.models.UserAccount;
import profile.DeckScreenObserver;

/**
 * Kind 1 of LiveDataObserver, whose screen (app.home.UserFragment) stands nowhere in the tree and
 * which nothing constructs, kept apart here verbatim; this file stays out of the build, and
 * LiveDataObserver throws for this kind. Move it back with its screen.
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
        }
    }
}
