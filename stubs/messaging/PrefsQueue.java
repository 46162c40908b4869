// Stand-in for Firebase Messaging's SharedPreferencesQueue (not served): the pending topic
// operations, saved as one string joined by the separator after each change.
package messaging;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class PrefsQueue {
    public final String separator = ",";
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "topics-io");
        thread.setDaemon(true);
        return thread;
    });
    public volatile String saved = "";
}
