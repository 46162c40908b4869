/*
 * Starts MainActivity under Robolectric and drives it the way a user would, through the bottom
 * bar, the back dispatcher, dialogs and a permission result. Most tests go through started(),
 * which builds the activity and waits until the start-up work has put the fragment tagged
 * landing-fragment in place. Each test then checks which fragment fills content_frame, the values
 * written to preferences, the requested orientation or the latest toast. The orientation test
 * builds the activity without waiting, because the stored value is applied during setup.
 */
package com.zalvefen.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvefen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.eu.thedoc.basemodule.screens.oss.LicenseFragment;
import profile.ProfileFragment;
import ui.home.HomeFragment;

/** The start: MainActivity shows the initializer, which leaves for the home screen; the bottom bar and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the activity even if the landing fragment never arrives, so each test has to assert
     * on what it needs.
     */
    private static MainActivity started() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Polls for at most 3000 × 10 ms: each sleep lets background work go on, and each idle
        // runs what it posted to the main looper.
        for (int i = 0; i < 3000 && activity.getSupportFragmentManager().findFragmentByTag("landing-fragment") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void theInitializerMigratesAndLeavesForTheHomeScreen() throws Exception {
        MainActivity activity = started();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("landing-fragment"));
        // The migration stored its version and the user is the unpaid one.
        assertEquals(143, activity.prefs2.sharedPreferences().getInt(activity.getString(R.string.pref_key_commands_version), 0));
        assertFalse(activity.cacheHandle.isPro());
    }

    @Test
    public void theBottomBarsItemsOpenTheScreensTheyName() throws Exception {
        MainActivity activity = started();
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        // Selecting the item runs the bar's listener as a tap would, and idling lets the resulting
        // fragment transaction commit before content_frame is read.
        bar.setSelectedItemId(R.id.fragment_results);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Passing the fragment as the message shows which screen was there when the check fails.
        assertTrue(String.valueOf(shown), shown instanceof ProfileFragment);
        // The fifth item is labelled by the screen it opens, the licences.
        activity.findViewById(R.id.fragment_licences).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(String.valueOf(shown), shown instanceof LicenseFragment);
        // The activity's title is expected to equal the label of the selected item.
        assertEquals(activity.getTitle().toString(), bar.getMenu().findItem(R.id.fragment_licences).getTitle().toString());
    }

    /** Re-selecting the shown screen's item (Home on home, Market twice), then back, still shows a screen. */
    @Test
    public void reselectingTheShownItemThenBackKeepsAScreen() throws Exception {
        MainActivity activity = started();
        // Home is already the shown screen here, so this selects it again before going back.
        activity.findViewById(R.id.fragment_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment && shown.isVisible());

        // Two clicks on the same item, so the second selects the screen already shown; back must
        // then return to a visible home screen rather than leave the frame empty.
        activity.findViewById(R.id.fragment_increase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fragment_increase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment && shown.isVisible());
    }

    @Test
    public void theSixthDoubleBackExitAsksForARating() throws Exception {
        MainActivity activity = started();
        // A launch count of 5 makes this exit the sixth; commit writes it at once, so the activity
        // reads the new value.
        activity.prefs.sharedPreferences().edit().putInt(activity.getString(R.string.pref_key_launch_count), 5).commit();
        // Back twice on the home screen leaves the app: the sixth exit.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The first back only arms the exit.
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The second back opens the rating prompt, which is taken as the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Even the negative answer must store rating_set as true, as checked below, so the prompt
        // does not come back.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.prefs.getBoolean(activity.getString(R.string.pref_key_rating_set), false));
    }

    @Test
    public void theStoredOrientationAppliesAtTheStart() {
        Context app = RuntimeEnvironment.getApplication();
        // Written to the "_settings" file before the activity is built, because the orientation is
        // read at start; the stored "2" must give sensor landscape.
        app.getSharedPreferences("_settings", Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.pref_key_screen_orientation), "2").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void theStartAsksForNotificationsAndExplainsARefusal() throws Exception {
        MainActivity activity = started();
        // The request the activity made during its start.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MainActivity.requestCode, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Feeds a denial back directly, as the system would after the user refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The toast carries a view holding snackbar_text, so the message is read from that view;
        // startsWith allows for text after the first sentence.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.snackbar_text);
        assertTrue(toast.getText().toString().startsWith("Notification permission denied."));
    }
}
