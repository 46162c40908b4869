package updates;

import app.norsaren.DeckUpdatePresenter;

import com.zalvefen.android.utils.collection.ImagePresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Tells a presenter's views that an update went through (CollectionUpdateTask). Kind 12: a
 * collection image (ImagePresenter); kind 16: a deck rename (DeckUpdatePresenter).
 */
public final class UpdateCallback implements Runnable {
    public final ListenerTask presenter;
    public final int kind;

    public UpdateCallback(ListenerTask presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Iterator iterator = Collections.unmodifiableSet((Set) presenter.listeners).iterator(); iterator.hasNext(); ) {
            Object view = iterator.next();
            if (kind == 12) ((ImagePresenter.ImageView2) view).onImageUpdated();
            else ((DeckUpdatePresenter.View2) view).showDeckUpdated();
        }
    }
}
