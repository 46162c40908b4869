/*
 * Task the runner executes when no network is available; it passes the event back to the retrier
 * with attempt plus one and returns null.
 */
package app.auth;

import app.messages.TransportMessage;
import app.sync.TaskRunner;

public final class RetryCallback implements TaskRunner.Task {
    public final int attempt;
    public final TransportMessage event;
    public final WorkerTask scheduler;

    public RetryCallback(WorkerTask scheduler, TransportMessage event, int attempt) {
        this.scheduler = scheduler;
        this.event = event;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        this.scheduler.retrier.retry(event, attempt + 1);
        return null;
    }
}
