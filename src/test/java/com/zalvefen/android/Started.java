package com.zalvefen.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.zalvefen.android.screens.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The main screen started as the launcher does, run until its initializer has left for home; the start's own requests (the notification permission) taken off the queue. */
public final class Started {
    public static MainActivity main(Intent intent) throws InterruptedException {
        return controller(intent).get();
    }

    /** The same start, with the controller that can end the activity. */
    public static ActivityController<MainActivity> controller(Intent intent) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        for (int i = 0; i < 3000 && fm.findFragmentByTag("landing-fragment") == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        return controller;
    }
}
