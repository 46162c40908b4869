/*
 * Holds the app's shared executors as one lazily created record: a ten-thread background pool, a
 * three-thread network pool and an executor that runs work on the main thread. getInstance builds
 * the record once under a lock and returns the same object after that. TaskExecutor joins both
 * directions in one object: execute sends main-thread calls to its background pool and posts calls
 * from other threads back to the main thread. Its ExecutorService methods, submit included, all go
 * straight to the background pool without that routing.
 */
package app.files;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

// thread related classes
public record AppExecutors (ExecutorService backgroundExecutor,
                            ExecutorService networkExecutor,
                            MainThreadExecutor mainThreadExecutor) {

    // for instantiation using getInstance
    public static volatile AppExecutors instance;
    /**
     * Guards the first creation in getInstance so that only one record is built when several
     * threads call it at once.
     */
    public static final Object INSTANCE_LOCK = new Object ();

    /**
     * Uses double-checked locking: the unlocked check keeps later calls cheap, and the volatile
     * field makes a record written by one thread visible to the others.
     */
    public static AppExecutors getInstance () {
        // initialize the instance if not available
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                // Checked again under the lock, because another thread may have created the record
                // between the first check and taking the lock.
                if (instance == null) {
                    // Fixed pools of 10 and 3 threads; extra tasks wait in the pool's queue rather
                    // than adding threads.
                    instance = new AppExecutors (Executors.newFixedThreadPool (10),
                                                 Executors.newFixedThreadPool (3),
                                                 new MainThreadExecutor ());
                }
            }
        }
        return instance;
    }

    public static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, so posted commands run on the main thread one after another in
         * the order they were posted.
         */
        public final Handler handler = new Handler (Looper.getMainLooper ());
        @Override
        public void execute (@NonNull final Runnable command) {
            // Only queues the command; execute returns before it runs, even when called on the
            // main thread.
            this.handler.post (command);
        }
    }

    /** An executor for background work. */
    public interface BackgroundExecutor extends ExecutorService {
    }

    /** An executor that hands results back to their listeners. */
    public interface CallbackExecutor extends Executor {
    }

    /**
     * The executor of a presenter: work handed to it on the main thread runs on the background
     * pool, and results handed to it from a worker thread are posted back to the main thread.
     */
    public static final class TaskExecutor extends MainThreadExecutor implements BackgroundExecutor, CallbackExecutor {
        /**
         * Receives every main-thread execute call and every ExecutorService call, so shutting this
         * executor down shuts down the shared pool it was given.
         */
        public final ExecutorService background;

        public TaskExecutor(ExecutorService background) {
            this.background = background;
        }

        @Override
        public void execute(@NonNull final Runnable command) {
            // Looper.myLooper returns null on a thread without a looper, so a plain pool thread
            // also fails the test and its command is posted to the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) background.execute(command);
            else super.execute(command);
        }

        @Override public void shutdown() { background.shutdown(); }
        @Override public List<Runnable> shutdownNow() { return background.shutdownNow(); }
        @Override public boolean isShutdown() { return background.isShutdown(); }
        @Override public boolean isTerminated() { return background.isTerminated(); }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException { return background.awaitTermination(timeout, unit); }
        /**
         * submit does not pass through execute, so a task submitted from a worker thread still
         * runs on the background pool, not the main thread.
         */
        @Override public <T> Future<T> submit(Callable<T> task) { return background.submit(task); }
        @Override public <T> Future<T> submit(Runnable task, T result) { return background.submit(task, result); }
        @Override public Future<?> submit(Runnable task) { return background.submit(task); }
        @Override public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException { return background.invokeAll(tasks); }
        @Override public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException { return background.invokeAll(tasks, timeout, unit); }
        @Override public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws java.util.concurrent.ExecutionException, InterruptedException { return background.invokeAny(tasks); }
        @Override public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws java.util.concurrent.ExecutionException, InterruptedException, java.util.concurrent.TimeoutException { return background.invokeAny(tasks, timeout, unit); }
    }
}
