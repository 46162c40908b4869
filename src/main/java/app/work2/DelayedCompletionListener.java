/*
 * Completes a TaskCompletionSource when a transport callback reports its outcome: an exception
 * fails the task, and success sets the stored TaskResult. When awaitSend is true, it first starts
 * a new thread running a DispatchRunnable of kind 0 with the sender and a one-count latch. It then
 * blocks the calling thread for up to two seconds on that latch. Only trySet calls are used, so a
 * source already completed elsewhere keeps its first outcome.
 */
package app.work2;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import transport.CompletionListener;

import core.AppExecutors;
import core.TaskResult;

public final class DelayedCompletionListener implements CompletionListener {
    public final EventSender sender;
    public final TaskCompletionSource completionSource;
    public final boolean awaitSend;
    public final TaskResult result;

    public DelayedCompletionListener(EventSender sender, TaskCompletionSource completionSource, boolean awaitSend, TaskResult result) {
        this.sender = sender;
        this.completionSource = completionSource;
        this.awaitSend = awaitSend;
        this.result = result;
    }

    @Override
    public final void onResult(final Exception e) {
        EventSender sender = this.sender;
        // Throws a NullPointerException here if no sender was supplied, before the task is
        // touched.
        sender.getClass();

        final TaskCompletionSource completionSource = this.completionSource;
        if (e != null) {
            completionSource.trySetException(e);
        } else {
            if (this.awaitSend) {
                final CountDownLatch latch = new CountDownLatch(1);
                new Thread(new DispatchRunnable(0, sender, latch)).start();

                long timeout = 2L;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                ExecutorService executor = AppExecutors.backgroundExecutor;

                // Wait up to the timeout for the forced send, restoring the interrupt flag afterwards.
                boolean interrupted = false;
                try {
                    long timeoutNanos = timeUnit.toNanos(timeout);
                    long deadline = System.nanoTime() + timeoutNanos;
                    // If interrupted after 0.5 s, the wait resumes with about 1.5 s left. Once the
                    // remaining time is zero or less, await returns at once, so the total wait
                    // stays near two seconds.
                    while (true) {
                        try {
                            latch.await(timeoutNanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException e2) {
                            interrupted = true;
                            timeoutNanos = deadline - System.nanoTime();
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Reached whether the latch opened or the wait timed out, because await's boolean
            // result is ignored.
            completionSource.trySetResult(this.result);
        }
    }
}
