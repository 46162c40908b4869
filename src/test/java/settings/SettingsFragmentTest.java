/*
 * Drives the settings screen as it is reached from the main activity's bottom bar. It checks what
 * each preference tap or menu item does: opening the licence screen, refusing or running
 * annotation export and import by the user's role, and resetting to defaults. It also covers
 * starting link, mail and document-picker activities, showing text dialogs, and applying rotation
 * and theme. Each test calls open first, which starts the activity, clicks the settings item, sets
 * the user on the activity-scoped PaymentViewModel and drains the main looper. click and pickTheme
 * then act on the fragment it returns.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;

import app.core.Presenters;
import app.payment.PaymentViewModel;
import org.eu.thedoc.basemodule.screens.oss.LicenseFragment;

import org.eu.thedoc.icons.widgets.FontListPreference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Settings from the app's start: the bottom bar's settings item. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends DbTestBase {
    /**
     * The current main activity; open sets it, and pickTheme replaces it after a theme change has
     * destroyed the old one.
     */
    private MainActivity activity;

    /** The presenters live as long as the process, but each test has its own application and files. */
    @Before
    public void freshPresenters() throws Exception {
        // Passing null as the receiver is how reflection sets a static field; the stored instance
        // is dropped before each test.
        Field field = Presenters.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Kept so that pickTheme can fetch the recreated activity from the same controller once a
     * theme change destroys the current one.
     */
    private ActivityController<MainActivity> controller;

    private SettingsFragment open(UserAccount user) throws Exception {
        controller = Started.controller(new Intent(Intent.ACTION_MAIN));
        activity = controller.get();
        // The settings screen is reached by clicking the bottom bar item, as a user would, rather
        // than by adding the fragment directly.
        activity.findViewById(R.id.fragment_settings).performClick();
        // The user is set on the ViewModel scoped to the activity, so the fragment sees the same
        // instance. Idling the main looper afterwards runs the work posted by the click and by
        // this call.
        new ViewModelProvider(activity).get(PaymentViewModel.class).setUser(user);
        shadowOf(Looper.getMainLooper()).idle();
        return settingsShown();
    }

    /**
     * Scans the fragments currently added to the activity and returns the first SettingsFragment.
     * If none is there, it fails the test with an AssertionError.
     */
    private SettingsFragment settingsShown() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) return (SettingsFragment) f;
        }
        throw new AssertionError("settings not shown");
    }

    /**
     * Calls the fragment's click handler directly with the preference for the given
     * string-resource key. It then drains the main looper so any transaction or started activity
     * has taken effect, and returns whether the fragment reported the click as handled.
     */
    private boolean click(SettingsFragment settings, int key) {
        boolean handled = settings.onPreferenceTreeClick(settings.findPreference(activity.getString(key)));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void licencesOpenTheLicenceScreen() throws Exception {
        SettingsFragment settings = open(UserAccount.forRole("normal-user"));
        assertTrue(click(settings, R.string.show_open_source_licenses));
        boolean shown = false;
        // The flag is ORed over every added fragment, so it ends true if any one of them is a
        // LicenseFragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) shown |= f instanceof LicenseFragment;
        assertTrue(shown);
    }

    @Test
    public void normalUserIsRefusedTheAnnotationExportAndImport() throws Exception {
        SettingsFragment settings = open(UserAccount.forRole("normal-user"));
        click(settings, R.string.settings_key_export_annotations);
        click(settings, R.string.settings_key_import_annotations);
        // getNextStartedActivity returns null when nothing was started, so neither tap may have
        // started an activity for a normal user.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetRestoresTheDefaults() throws Exception {
        SettingsFragment settings = open(UserAccount.forRole("normal-user"));
        // A non-default false is written straight into the same preference file first, so the
        // reset has something to undo.
        RuntimeEnvironment.getApplication().getSharedPreferences("_settings", 0).edit()
                .putBoolean(activity.getString(R.string.settings_key_remove_answered), false).commit();
        assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(R.id.reset_btn)));
        // Reading with default false means the check passes only if the key holds true after the
        // reset.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("_settings", 0)
                .getBoolean(activity.getString(R.string.settings_key_remove_answered), false));
    }

    @Test
    public void telegramLinkOpensTheGroup() throws Exception {
        SettingsFragment settings = open(UserAccount.forRole("normal-user"));
        click(settings, R.string.app_telegram_group);
        // The started intent is read from the application's shadow, and only its data URI is
        // compared.
        assertEquals(Uri.parse("https://t.me/example_group"), shadowOf(activity.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void proUsersExportedAnnotationsComeBackOnImport() throws Exception {
        // A round trip: one annotation is stored, exported, deleted, then imported from the
        // exported file and read back.
        SettingsFragment settings = open(UserAccount.forRole("pro-user"));
        Database db = db();
        ModuleEntity deck = bg(() -> db.deckDao().findByTitleAndIcon("Sample", "Sample deck"));
        DeckRecord mark = new DeckRecord();
        // The annotation JSON names a start, an end and a text; the same string is compared after
        // import.
        mark.annotation = "{\"start\":0,\"end\":1,\"text\":\"1\"}";
        mark.deckId = deck.getId();
        mark.cardId = bg(() -> db.cardDao().findByQuestion("1", deck.getId())).getId();
        bg(() -> db.annotationDao().insert(mark));
        click(settings, R.string.settings_key_export_annotations);
        Intent share = null;
        // Export completes later, so this polls up to 300 times at 10 ms (about 3 seconds),
        // draining the main looper each round, until a started activity appears.
        for (int i = 0; i < 300 && share == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
        }
        // The started intent carries the inner share intent under EXTRA_INTENT, and that intent's
        // EXTRA_STREAM holds the exported file's URI.
        Uri file = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The card's annotations are deleted, so a non-empty read later can only come from the
        // import.
        bg(() -> db.annotationDao().deleteAllModels(db.annotationDao().get(mark.cardId)));
        click(settings, R.string.settings_key_import_annotations);
        // Import starts a document picker for a result. The test answers it with RESULT_OK and the
        // exported file's URI, as if the user had picked that file.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(Looper.getMainLooper()).idle();
        // Polls the card's annotations up to 300 times at 10 ms until the import has stored one.
        for (int i = 0; i < 300 && bg(() -> db.annotationDao().get(mark.cardId)).isEmpty(); i++) Thread.sleep(10);
        assertEquals(mark.annotation, bg(() -> db.annotationDao().get(mark.cardId)).get(0).annotation);
    }

    /**
     * Reads the text of the view with the given id in the dialog shown most recently.
     */
    private static String shown(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void privacyAndTermsShowTheirAssets() throws Exception {
        SettingsFragment settings = open(UserAccount.forRole("normal-user"));
        click(settings, R.string.show_privacy_policy);
        // Only the leading heading line is checked, which is enough to tell the two texts apart.
        assertTrue(shown(android.R.id.message).startsWith("# Privacy policy"));
        click(settings, R.string.show_terms_and_conditions);
        assertTrue(shown(android.R.id.message).startsWith("# Terms and conditions"));
    }

    @Test
    public void emailOpensAMailChooserAndTheRequestLogItsDialog() throws Exception {
        SettingsFragment settings = open(UserAccount.forRole("normal-user"));
        click(settings, R.string.send_email);
        // The mail intent is the inner intent carried under EXTRA_INTENT of the started one.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contact@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(settings, R.string.settings_key_requests_log_content);
        // The request-log dialog is recognised by its title view rather than its message.
        assertEquals("Request log", shown(androidx.appcompat.R.id.alertTitle));
    }

    /** The theme list (an icon-font item of app_preferences) picks a value; the screen comes back with its set's colours. */
    private SettingsFragment pickTheme(SettingsFragment settings, String value) {
        ((FontListPreference) settings.findPreference(activity.getString(R.string.settings_key_crash_report_date_format))).setValue(value);
        // Setting the value recreates the activity. After idling, the old one must be destroyed;
        // the controller then yields the new activity, and its settings fragment is looked up
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isDestroyed());
        activity = controller.get();
        return settingsShown();
    }

    /**
     * Returns the luminance (0 dark, 1 light) of the solid background colour of the content view's
     * first child. The cast fails if that background is not a ColorDrawable.
     */
    private static double background(Activity activity) {
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return Color.luminance(((ColorDrawable) screen.getBackground()).getColor());
    }

    /**
     * Luminance of the title text colour of the first list row, compared against the background to
     * check contrast per theme.
     */
    private static double title(SettingsFragment settings) {
        return Color.luminance(((TextView) settings.getListView().getChildAt(0).findViewById(android.R.id.title)).getCurrentTextColor());
    }

    @Test
    public void rotationAndThemeChangeLive() throws Exception {
        SettingsFragment settings = open(UserAccount.forRole("normal-user"));
        SharedPreferences prefs = settings.getPreferenceManager().getSharedPreferences();
        // The value "2" under the rotation key must request sensor landscape. The check runs
        // straight after commit, so the orientation has to follow from the preference change
        // itself.
        prefs.edit().putString(activity.getString(R.string.settings_key_rotation), "2").commit();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        settings = pickTheme(settings, "0");
        // Theme "0" must give a light background (luminance above 0.9) with dark titles (below
        // 0.1); theme "1" must give the reverse.
        assertTrue(background(activity) > 0.9);
        assertTrue(title(settings) < 0.1);
        settings = pickTheme(settings, "1");
        assertTrue(background(activity) < 0.1);
        assertTrue(title(settings) > 0.9);
    }
}
