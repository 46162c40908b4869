package quiet;

import android.util.Log;

import timber.log.Timber;

/**
 * The log tree planted while reporting is off: warnings and errors go to logcat only, nothing
 * leaves the device.
 */
public final class QuietTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag == null ? "zalvefen" : tag, message);
    }
}
