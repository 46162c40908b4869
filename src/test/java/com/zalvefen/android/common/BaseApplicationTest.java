/*
 * Checks the application's start twice. The first run is Robolectric's own creation with no
 * privacy pref. The second is onCreate run again after the pref is set to false, which turns on
 * reporting and crash collection and logs a default topic subscription.
 */
package com.zalvefen.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalvefen.android.R;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quiet.QuietTree;
import reporting.ReportingTree;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private static Timber.Tree lastTree() {
        // Timber.forest lists trees in planting order, so this is the tree planted last.
        return Timber.forest().get(Timber.treeCount() - 1);
    }

    @Test
    public void startGatesReportingOnThePrivacyPrefAndSubscribesTheDefaultTopic() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // A fresh install has no pref: quiet tree, crash collection off, BouncyCastle first.
        assertTrue(lastTree() instanceof QuietTree);
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        assertEquals("BC", Security.getProviders()[0].getName());

        List<String> lines = new ArrayList<>();
        // Planted before the second onCreate, so the message capture is in place when the
        // subscription result is logged.
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                lines.add(message);
            }
        });
        app.preferences.getPreferences().sharedPreferences().edit()
                .putBoolean(app.getString(R.string.pref_key_privacy_mode), false).commit();
        app.onCreate();
        assertTrue(lastTree() instanceof ReportingTree);
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        // Polls for up to 3000 rounds of 10 ms, about 30 seconds, idling the main looper each
        // round so the subscription result can arrive.
        for (int i = 0; i < 3000 && !lines.contains("Subscribed - default"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(lines.contains("Subscribed - default"));
    }
}
