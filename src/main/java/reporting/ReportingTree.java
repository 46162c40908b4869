package reporting;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * The log tree planted when the user allows reporting: every line goes to logcat and, from info
 * up, into the crash reporter's log.
 */
public final class ReportingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag == null ? "zalvefen" : tag, message);
        if (priority >= Log.INFO) FirebaseCrashlytics.getInstance().log(message);
    }
}
