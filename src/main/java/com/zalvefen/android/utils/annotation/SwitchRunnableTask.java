/*
 * Runs one background job chosen by kind, casting target, payload and extra to whatever that kind
 * needs; a kind other than 0, 3 or 4 does nothing. Kinds 0 and 4 report through their presenter:
 * on success a follow-up runnable goes to the presenter's main-thread executor, and on failure
 * runTask gets a message. Kind 3 calls the export callbacks at once on the running thread.
 */
package com.zalvefen.android.utils.annotation;

import app.norsaren.DeckExporter;
import app.market.MarketSubscriptions;
import app.files.AppExecutors;

import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.MarketItemDao;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

// Runs one of several background jobs, chosen by kind: 0 deletes an annotation, 3 hands an exported
// deck file to the exporter's callbacks, 4 looks up a market item.
public final class SwitchRunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * A DeckDao for kind 0, a File for kind 3 and a MarketItemDao for kind 4.
     */
    public final Object payload;
    /**
     * A DeckRecord for kind 0, the String handed to each callback for kind 3, and a product id for
     * kind 4.
     */
    public final Object extra;

    public SwitchRunnableTask(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AnnotationListPresenter presenter = (AnnotationListPresenter) this.target;
                DeckRecord record = (DeckRecord) this.extra;
                if (((DeckDao) this.payload).delete(record) >= 0) {
                    // Success posts the same D2.c_2 with code 4 that AnnotationDeleteTask uses.
                    D2.c_2 notifyTask = new D2.c_2(presenter, 4);
                    ((AppExecutors.MainThreadExecutor) presenter.executor).execute(notifyTask);
                } else {
                    presenter.runTask("Can't delete annotation with id " + record.getId());
                }
                return;
            }
            case 3:
                // Every registered callback receives the same file and string, in the set's
                // iteration order.
                for (Iterator iterator = Collections.unmodifiableSet((Set) ((DeckExporter) this.target).listeners).iterator(); iterator.hasNext();) {
                    DeckExporter.ExportCallback callback = (DeckExporter.ExportCallback) iterator.next();
                    callback.onDeckExported((File) this.payload, (String) this.extra);
                }
                return;
            case 4: {
                MarketSubscriptions presenter = (MarketSubscriptions) this.target;
                String id = (String) this.extra;
                // A missing product sends "Can't find product with id: " plus the id to runTask; a
                // found one is wrapped in a DispatchRunnable with code 9.
                MarketItem item = ((MarketItemDao) this.payload).findByProductId(id);
                if (item != null) {
                    app.work2.DispatchRunnable notifyTask = new app.work2.DispatchRunnable(9, presenter, item);
                    ((AppExecutors.MainThreadExecutor) presenter.executor).execute(notifyTask);
                } else {
                    presenter.runTask("Can't find product with id: ".concat(id));
                }
                return;
            }
        }
    }
}
