/*
 * Base activity that owns a lazily built HolderDispatcher, which ThemedFragment and
 * ThemedDialogFragment fetch by casting their host to this class, and derives the dispatcher,
 * permission, toast and color-scheme helpers from it. onCreate reads four theme indexes from
 * preferences, clamps three of them, records them on a ThemeHelper and applies the matching style
 * overlays; onResume rereads them and recreates the activity when any differs from what was
 * applied. The lifecycle callbacks overridden here also log to Timber and Crashlytics.
 */
package app.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.state.ColorScheme;
import app.config.ComponentHolder;
import app.config.SettingsProvider;
import app.core.HolderDispatcher;
import app.di.DataComponent;
import app.dispatch.Dispatcher;
import timber.log.Timber;
import app.permission.Preferences;
import app.signing.SignerHolder;
import app.tasks.BaseActivity;
import app.theme.ThemeHelper;
import app.util.CommonUtils;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zalvefen.android.R;
import com.zalvefen.android.common.BaseApplication;
import com.zalvefen.android.common.prefutil.IntListPreferences;
import com.zalvefen.android.screens.MainActivity;

public abstract class ThemedActivity extends BaseActivity {

    public DataComponent router;
    public IntListPreferences prefs;
    /**
     * Holds the indexes applied in onCreate; onResume compares fresh preference values against
     * these.
     */
    public ThemeHelper themeHelper;
    public SettingsProvider appModule;
    public ComponentHolder activityModule;
    public HolderDispatcher component;

    /**
     * Builds the component on first use from a per-activity ComponentHolder and the
     * application-wide SettingsProvider, creating that provider on the application once if absent
     * so every activity shares it. onDestroy clears component and activityModule but keeps
     * appModule, so a call after destroy rebuilds the holder yet reuses the provider.
     */
    public final HolderDispatcher getComponent() {
        if (component == null) {
            if (activityModule == null) {
                activityModule = new ComponentHolder(this);
            }
            if (appModule == null) {
                BaseApplication application = (BaseApplication) getApplication();
                if (application.preferences == null) application.preferences = new SettingsProvider(application.getApplicationContext());
                appModule = application.preferences;
            }
            component = new HolderDispatcher(activityModule, appModule,false);
        }
        return component;
    }

    /**
     * Only MainActivity counts as top level.
     */
    @Override public boolean isTopLevel() {
        return this instanceof MainActivity;
    }

    @Override public final void navigateUp() {
        getComponent().navigator().navigateUp();
    }

    @Override public final Dispatcher createDispatcher() {
        return getComponent().getEventLogger();
    }

    /**
     * Stores the default on the shared ComponentHolder, so this activity and any fragment using
     * the same component get one ColorScheme instance.
     */
    @Override public final ColorScheme createStateTracker() {
        ComponentHolder holder = (ComponentHolder) getComponent().secondary;
        if (holder.colorScheme == null) {
            holder.colorScheme = ColorScheme.DEFAULT;
        }
        return holder.colorScheme;
    }

    @Override public final Preferences createPermissionHelper() {
        return getComponent().getNetworkClient();
    }

    @Override public final SignerHolder getToastsHelper() {
        return getComponent().getThrottler();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object[] args2 = {getClass().getSimpleName()};
        Timber.d("> onCreate: %s", args2);
        FirebaseCrashlytics.getInstance().log("> onCreate: "+getClass().getSimpleName());


        // theme colors
        themeHelper = new ThemeHelper(this);
        // Stored as a string and parsed, so a non-numeric value throws NumberFormatException; this
        // value defaults to 1 and, unlike the others, is not clamped.
        int themeColor = Integer.parseInt(((SettingsProvider) getComponent().primary).getPreferences().getString(getString(R.string.settings_key_crash_report_date_format), String.valueOf(1)));
        Object[] args1 ={themeColor};
        Timber.i("setThemeColor %s", args1);

        themeHelper.themeColor = themeColor;
        CommonUtils.initSettings(this,
                ((SettingsProvider) getComponent().primary).getPreferences(),
                        themeHelper.themeColor);


        int surfaceColor = Integer.parseInt(((SettingsProvider) getComponent().primary).getPreferences().getString(getString(R.string.pref_key_theme_ui_surface), String.valueOf(0)));
        Object[] args = {surfaceColor};
        Timber.i("setSurfaceColor %s", args);
        // Out-of-range indexes fall back to 0, e.g. a stored surface of "12" becomes 0, so
        // SURFACE_STYLES and ACCENT_STYLES are read only at 0 to 9 and TOOLBAR_STYLES only at 0 to
        // 12.
        if(surfaceColor < 0 || surfaceColor >= 10) surfaceColor = 0;
        themeHelper.surfaceColor = surfaceColor;
        // applyStyle with force true overrides attributes already in the theme; views inflated
        // afterward, as by a subclass after super.onCreate, pick up the overlay.
        themeHelper.activity.getTheme().applyStyle(ThemeHelper.SURFACE_STYLES[themeHelper.surfaceColor], true);

        int accentColor = Integer.parseInt(((SettingsProvider) getComponent().primary).getPreferences().getString(getString(R.string.pref_key_theme_ui_accent), String.valueOf(0)));
        Object[] args3 = {accentColor};
        Timber.i("setAccentColor %s", args3);
        if(accentColor < 0 || accentColor >= 10) accentColor = 0;
        themeHelper.accentColor = accentColor;
        themeHelper.activity.getTheme().applyStyle(ThemeHelper.ACCENT_STYLES[themeHelper.accentColor], true);

        int toolbarColor = Integer.parseInt(((SettingsProvider) getComponent().primary).getPreferences().getString(getString(R.string.pref_key_theme_toolbar), String.valueOf(0)));
        Object[] args4 = {toolbarColor};
        Timber.i("setToolbarColor %s", args4);
        if(toolbarColor < 0 || toolbarColor >= 13) toolbarColor = 0;
        themeHelper.toolbarColor = toolbarColor;
        themeHelper.activity.getTheme().applyStyle(ThemeHelper.TOOLBAR_STYLES[themeHelper.toolbarColor], true);

        // Font is fixed at 2 rather than read from preferences; onResume uses the same constant,
        // so the font never triggers a recreate.
        int font = 2;
        Timber.i("setFontFamily %s", font);
        themeHelper.fontFamily = font;
        themeHelper.activity.getTheme().applyStyle(ThemeHelper.FONT_STYLES[themeHelper.fontFamily], true);

        router = getComponent().dataComponent();
        getComponent().deckComponent();

        // preferences
        prefs = getComponent().preferences();
    }

    @Override public void onStart() {
        super.onStart();
        Object[] args = {getClass().getSimpleName()};
        Timber.d("> onStart: %s", args);
        FirebaseCrashlytics.getInstance().log("> onStart: "+getClass().getSimpleName());
    }

    @Override public void onStop() {
        super.onStop();
        Timber.d("> onStop: %s", getClass().getSimpleName());
        FirebaseCrashlytics.getInstance().log("> onStop: "+ getClass().getSimpleName());
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes Escape, so super.onKeyUp never sees it; every other key goes to
        // the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            onBackPressed(); // Escape acts as Back
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        Object[] args1 = {getClass().getSimpleName()};
        Timber.d("> onDestroy: %s", args1);
        FirebaseCrashlytics.getInstance().log("> onDestroy: "+getClass().getSimpleName());

        // Clearing these makes a later getComponent build a fresh component; appModule and prefs
        // are kept.
        router = null;
        activityModule = null;
        component = null;
    }
    @Override public final void onResume() {
        super.onResume();
        Object[] args2 = {getClass().getSimpleName()};
        Timber.d("onResume: %s", args2);
        FirebaseCrashlytics.getInstance().log("> onResume: "+getClass().getSimpleName());

        // Rereads the same keys with the same defaults and clamps as onCreate; if the two
        // disagreed, every resume would see a difference and recreate again. For example, a stored
        // surface of "15" becomes 0 in both places.
        int themeColor = Integer.parseInt(((SettingsProvider) getComponent().primary).getPreferences().getString(getString(R.string.settings_key_crash_report_date_format), String.valueOf(1)));
        int accentColor = Integer.parseInt(((SettingsProvider) getComponent().primary).getPreferences().getString(getString(R.string.pref_key_theme_ui_accent), String.valueOf(0)));
        int surfaceColor = Integer.parseInt(((SettingsProvider) getComponent().primary).getPreferences().getString(getString(R.string.pref_key_theme_ui_surface), String.valueOf(0)));
        int toolbarColor = Integer.parseInt(((SettingsProvider) getComponent().primary).getPreferences().getString(getString(R.string.pref_key_theme_toolbar), String.valueOf(0)));
        int font = 2;

        if(accentColor < 0 || accentColor >= 10) accentColor = 0;
        if(surfaceColor < 0 || surfaceColor >= 10) surfaceColor = 0;
        if(toolbarColor < 0 || toolbarColor >= 13) toolbarColor = 0;

        // recreate the activity when the stored theme differs from the applied one
        if(themeColor != themeHelper.themeColor
                || accentColor != themeHelper.accentColor
                || surfaceColor != themeHelper.surfaceColor
                || toolbarColor != themeHelper.toolbarColor
                || font != themeHelper.fontFamily) {
            Object[] args = {themeColor, themeHelper.themeColor,
                    accentColor, themeHelper.accentColor,
                    surfaceColor, themeHelper.surfaceColor, toolbarColor,
                    themeHelper.toolbarColor};
            Timber.i("theme %s %s " + "accent %s %s " + "surface %s %s "
                    + "toolbar %s %s", args);
            // recreate reruns onCreate, which applies the new values, so the next onResume finds
            // them equal; e.g. an accent changed from 0 to 3 makes 3 differ from 0 here and
            // recreates once.
            themeHelper.activity.recreate();
        }
    }
}
