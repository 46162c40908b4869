package app.files;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// thread related classes
public record AppExecutors (ExecutorService backgroundExecutor,
                            ExecutorService networkExecutor,
                            MainThreadExecutor mainThreadExecutor) {

    // for instantiation using getInstance
    public static volatile AppExecutors instance;
    public static final Object INSTANCE_LOCK = new Object ();

    public static AppExecutors getInstance () {
        // initialize the instance if not available
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                // Checked again under the lock because another thread may have set the instance
                // after the unlocked check; without it two sets of pools could be created.
                if (instance == null) {
                    instance = new AppExecutors (Executors.newFixedThreadPool (10),
                                                 Executors.newFixedThreadPool (3),
                                                 new MainThreadExecutor ());
                }
            }
        }
        return instance;
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler (Looper.getMainLooper ());
        @Override
        public void execute (@NonNull final Runnable command) {
            // Runs the command later on the main thread, in the order it was posted.
            this.handler.post (command);
        }
    }
}
