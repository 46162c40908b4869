/*
 * Runs one delivery attempt for an event. It first queues a store initialisation task on the
 * scheduler's runner. It then sends at once when a network is connected, or queues a retry when
 * none is. A SynchronizationException leads to a retry with the next attempt number, and
 * onComplete runs in every case.
 */
package app.auth;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.events.store.EventStore;
import app.messages.TransportMessage;
import app.sync.TaskRunner;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class ConnectivityRunnable implements Runnable {
    public final Runnable onComplete;
    public final TransportMessage event;
    public final int attempt;
    public final WorkerTask scheduler;

    public ConnectivityRunnable(WorkerTask scheduler, TransportMessage event, int attempt, Runnable onComplete) {
        this.scheduler = scheduler;
        this.event = event;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        WorkerTask scheduler = this.scheduler;
        TransportMessage event = this.event;
        int attempt = this.attempt;
        Runnable runnable = this.onComplete;
        TaskRunner taskRunner = scheduler.runner;
        try {
            EventStore eventStore = scheduler.eventStore;
            Objects.requireNonNull(eventStore);
            taskRunner.submit(new StoreInitTask(eventStore, 0));
            // getActiveNetworkInfo returns null when there is no active network, and that case is
            // treated like a disconnected one.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduler.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                RetryCallback retryCallback = new RetryCallback(scheduler, event, attempt);
                taskRunner.submit(retryCallback);
            } else {
                scheduler.sendNow(event, attempt);
            }
        } catch (SynchronizationException e) {
            // The attempt counter grows by one per retry, e.g. attempt 2 is retried as 3.
            scheduler.retrier.retry(event, attempt + 1);
        } finally {
            // Runs even when something other than SynchronizationException is thrown, so the
            // caller is always notified.
            runnable.run();
        }
    }
}
