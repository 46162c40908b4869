// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served here):
// keeps the collection switch and, while collection is on, the log lines a crash report would carry.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private boolean collectionEnabled = true;
    final List<String> logs = new ArrayList<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public synchronized void log(String message) {
        if (collectionEnabled) logs.add(message);
    }
}
