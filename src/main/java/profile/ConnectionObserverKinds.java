package profile;

import home.HomePresenter;
import app.home.TabbedListView;

/**
 * The kind of ConnectionObserver that no file of the chain constructs (1, the HomePresenter
 * annotations list), kept here verbatim; this file stays out of the build and ConnectionObserver
 * throws for it. Move it back with its screen. The types it shares with ConnectionObserver are the
 * ones that file imports.
 */
public final class ConnectionObserverKinds {
    public final int type;
    public final ThemedFragment owner;

    public ConnectionObserverKinds(ThemedFragment themedFragment, int i) {
        this.type = i;
        this.owner = themedFragment;
    }

    public final void onChanged(Object obj) {
        PageData pageData;
        y_2 lifecycle;
        switch (this.type) {
            case 1:
                pageData = (PageData) obj;
                HomePresenter homePresenter = (HomePresenter) this.owner;
                TabbedListView tabbedListView = homePresenter.view;
                I_2 homeOwner = homePresenter.M1();
                homeOwner.b();
                lifecycle = homeOwner.c;
                tabbedListView.annotationsAdapter.k(lifecycle, pageData);
                return;
        }
    }
}
