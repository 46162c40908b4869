package app.tasks2;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * The initializer's finishing step, posted on the UI executor once the purchase check is over
 * (offline, billing not ready, or the subscriptions read): kind 5 hands the screen an empty
 * message, and the initializer's onMessage moves on to the landing screen.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((ListenerTask.Listener) target).onMessage(null);
                return;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
