package dispatch;

import com.zalvefen.android.utils.collection.CollectionPresenter;
import com.zalvefen.android.utils.collection.DeleteCollectionPresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Tells a presenter's views that a collection job finished. Kind 5: cards were imported into a
 * deck (CollectionPresenter.onDataReset); kind 6: the collection named by title was deleted
 * (DeleteCollectionPresenter.onDeleted).
 */
public final class SubscriptionTask implements Runnable {
    public final ListenerTask presenter;
    public final String title;
    public final int kind;

    public SubscriptionTask(ListenerTask presenter, int kind) {
        this(presenter, null, kind);
    }

    public SubscriptionTask(ListenerTask presenter, String title, int kind) {
        this.presenter = presenter;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Iterator iterator = Collections.unmodifiableSet((Set) presenter.listeners).iterator(); iterator.hasNext(); ) {
            Object view = iterator.next();
            if (kind == 5) ((CollectionPresenter.CollectionView) view).onDataReset();
            else ((DeleteCollectionPresenter.DeleteCollectionView) view).onDeleted();
        }
    }
}
