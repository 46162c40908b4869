/*
 * At startup, loads a stored settings flag and uses it to pick logging and telemetry behaviour.
 * Crashlytics and Analytics collection are turned off first, and a continuation is attached to the
 * messaging library's topics subscriber task. A true flag plants a QuietTree and leaves collection
 * off. A false flag plants a ReportingTree and turns both collectors back on. Last, Bouncy Castle
 * becomes the top-priority security provider and a ProviderInstallTask is started, with any
 * failure in that step logged.
 */
package com.zalvefen.android.common;

import app.work.MultiTaskAdapter;

import app.component.ComponentHandler;

import app.config.SettingsProvider;

import android.app.Application;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.FirebaseApp;

import installer.ProviderInstallTask;

import java.security.Security;

import timber.log.Timber;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import quiet.QuietTree;

import reporting.ReportingTree;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class BaseApplication extends Application {


    public SettingsProvider preferences;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate() {

        super.onCreate();

        // Built only when null, so a SettingsProvider assigned before onCreate is kept.
        if (preferences == null)
            preferences = new SettingsProvider(getApplicationContext());

        // The default is true, so with nothing stored the quiet branch runs and collection stays
        // off.
        boolean proVersion = preferences.getPreferences().getBoolean(getString(2131951910), true);

        // Disabled unconditionally here so that only the else branch below can turn collection on.
        FirebaseCrashlytics.getInstance()
                .setCrashlyticsCollectionEnabled(false);
        FirebaseAnalytics inst = FirebaseAnalytics.getInstance(this);
        inst.setAnalyticsCollectionEnabled(false);
        FirebaseMessaging fb;
        synchronized (FirebaseMessaging.class) {
            fb = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // the messaging library's topics subscriber task
        fb.topicsSubscriberTask.onSuccessTask(new MultiTaskAdapter(15)).addOnCompleteListener(new ComponentHandler(1));

        if (proVersion)
            Timber.plant(new QuietTree());
        else {
            Timber.plant(new ReportingTree());
            FirebaseCrashlytics.getInstance()
                    .setCrashlyticsCollectionEnabled(true);
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        }



        try {
            // insertProviderAt does not add a provider whose name is already installed, so any
            // existing "BC" provider is removed first.
            Security.removeProvider("BC");
            // Position 1 is the highest preference, so lookups that name no provider try Bouncy
            // Castle first.
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
            // This throws when not on the main thread; the catch below then logs it, and the
            // install task never starts.
            Preconditions.checkMainThread("Must be called on the UI thread");

            new ProviderInstallTask(this, this).execute(new Void[0]);
        } catch (Exception ignore) {
            // Steps that already succeeded, such as the provider insertion, stay in effect after
            // this is logged.
            Timber.e(ignore, "Couldn't add BountyCastle", new Object[]{});
        }

    }
}
