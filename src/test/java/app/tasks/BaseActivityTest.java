/*
 * Runs BaseActivity's shared behaviour through Screen, a minimal top-level subclass whose factory
 * methods return objects the tests can reach: the permission helper, the toast helper and the
 * shared Dispatcher instance. Each test sets up a fresh Screen with Robolectric and drives one
 * path: back presses, messages, permission results or activity results. It then checks the outcome
 * through ShadowToast, isFinishing or a recording listener.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvefen.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dispatch.Dispatcher;
import app.permission.Preferences;
import app.signing.SignerHolder;
import app.state.ColorScheme;

/** BaseActivity's back, toast, permission and activity-result jobs, on a top-level screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A top-level screen built as ThemedActivity builds its parts (ThemedActivity waits on MainActivity). */
    public static class Screen extends BaseActivity {
        /**
         * Created with the activity and returned by createPermissionHelper, so listeners added
         * here reach the same object that onRequestPermissionsResult uses.
         */
        final Preferences permissions = new Preferences(this);
        SignerHolder toasts;

        @Override public boolean isTopLevel() { return true; }
        @Override public void navigateUp() { getSupportFragmentManager().popBackStack(); }
        @Override public Dispatcher createDispatcher() {
            // Dispatcher.instance is static, so pointing it at this screen carries over into later
            // tests; listeners added to it must be removed, as the activity-result test does in
            // its finally block.
            Dispatcher.instance.activity = this;
            return Dispatcher.instance;
        }
        @Override public Preferences createPermissionHelper() { return permissions; }
        @Override public ColorScheme createStateTracker() { return ColorScheme.DEFAULT; }
        @Override public SignerHolder getToastsHelper() {
            // Built on the first request and reused after that, so the test and the activity share
            // one toast helper.
            if (toasts == null) toasts = new SignerHolder(this, 10);
            return toasts;
        }
    }

    private static String toastText() {
        // Reads the text of the most recent toast's custom view, so a toast must have been shown
        // before this is called.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void doubleBackOnTheTopLevelExits() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.getOnBackPressedDispatcher().onBackPressed();
        // On a top-level screen the first press only shows the warning; the second press, checked
        // below, finishes the screen.
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.press_back_again_to_exit), toastText());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void toastsShowErrAndInfoOnlyAndReplaceTheLastOne() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        SignerHolder toasts = screen.getToastsHelper();
        toasts.showMessage("failed", "err");
        Toast first = ShadowToast.getLatestToast();
        toasts.showMessage("saved", "info");
        assertEquals("saved", toastText());
        // Showing a new message cancels the toast still on screen.
        assertTrue(shadowOf(first).isCancelled());
        toasts.showMessage("ignored", "debug");
        toasts.showMessage("", "err");
        // Only the err and info messages were counted: the debug level and the empty err text
        // produced no toast.
        assertEquals(2, ShadowToast.shownToastCount());
        screen.onMessage("broken");
        assertEquals("broken", toastText());
    }

    @Test
    public void permissionResultsReachEachListener() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        List<String> heard = new ArrayList<>();
        screen.permissions.addListener(new Preferences.Listener() {
            @Override public void onPermissionGranted(int code) { heard.add("granted " + code); }
            @Override public void onPermissionDeclined(int code) { heard.add("declined " + code); }
            @Override public void onPermissionDeclinedDontAskAgain(int code) { heard.add("never " + code); }
        });
        String[] notify = {Manifest.permission.POST_NOTIFICATIONS};
        // The same request code is used twice: a grant reaches onPermissionGranted, a denial is
        // reported as don't-ask-again, and the empty result for code 2 reaches no callback.
        screen.onRequestPermissionsResult(1, notify, new int[]{PackageManager.PERMISSION_GRANTED});
        screen.onRequestPermissionsResult(1, notify, new int[]{PackageManager.PERMISSION_DENIED});
        screen.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals(List.of("granted 1", "never 1"), heard);
    }

    @Test
    public void onlyOkActivityResultsReachTheDispatcher() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Intent[] got = new Intent[1];
        Dispatcher.Listener listener = (code, result, data) -> got[0] = data.putExtra("code", code);
        screen.dispatcher.addListener(listener);
        try {
            screen.onActivityResult(7, Activity.RESULT_CANCELED, new Intent());
            // Delivery goes through the main looper, so the looper must be idled before got is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(got[0]);
            screen.onActivityResult(7, Activity.RESULT_OK, new Intent());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(7, got[0].getIntExtra("code", 0));
        } finally {
            screen.dispatcher.removeListener(listener);
        }
    }
}
