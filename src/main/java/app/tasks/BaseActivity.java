/*
 * Abstract activity base that ties the subclass-supplied dispatcher, state tracker, permission
 * helper and toast helper into back handling, activity results and permission results. onCreate
 * builds the dispatcher and tracker, then registers one back callback that reads the fragment back
 * stack and the tracker's isActive flag to choose between navigateUp, a two-press exit, an
 * immediate exit, or ignoring the press. onActivityResult needs the dispatcher from onCreate and
 * hands only RESULT_OK results to it on its UI executor. onRequestPermissionsResult sorts the
 * first permission result into granted, declined, or declined-without-asking-again and notifies
 * the helper's listeners.
 */
package app.tasks;

import app.dispatch.ActivityResultTask;
import app.dispatch.Dispatcher;
import app.files.AppExecutors;
import app.files.NameSanitizer;
import timber.log.Timber;
import app.payment.PaymentViewModel;
import app.permission.Preferences;
import app.signing.SignerHolder;
import app.state.Clearable;
import app.state.ColorScheme;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import org.eu.thedoc.basemodule.common.ListenerTask;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Subclasses supply their collaborators through the abstract factory methods, which this class
 * calls from onCreate, the back callback, onMessage and permission results, so each must return a
 * usable object once the activity is created.
 */
public abstract class BaseActivity extends AppCompatActivity implements Clearable, ListenerTask.Listener {

    public Dispatcher dispatcher;
    public ColorScheme stateTracker;
    public OnBackPressedCallback backPressedCallback;
    /**
     * Taken from the AppExecutors singleton at construction, through the same call the fragment
     * bases make for their executors.
     */
    public final ExecutorService executor;
    /**
     * Set by the first back press on a top-level screen with an empty back stack and an active
     * tracker; a main-looper callback resets it 2000 ms later, and while it is true the next such
     * press calls exitApp.
     */
    public boolean exitPending;

    public BaseActivity() {
        AppExecutors.MainThreadExecutor uiExecutor = AppExecutors.getInstance().mainThreadExecutor();
        executor = AppExecutors.getInstance().backgroundExecutor();
        exitPending = false;
    }

    /**
     * Read only when the fragment back stack is empty: true makes the first press ask for
     * confirmation, false lets an active tracker exit at once.
     */
    public abstract boolean isTopLevel();

    /**
     * Called by the back callback only when the fragment back stack has entries and the state
     * tracker is active.
     */
    public abstract void navigateUp();

    public abstract Dispatcher createDispatcher();

    public abstract Preferences createPermissionHelper();

    public abstract ColorScheme createStateTracker();

    public abstract SignerHolder getToastsHelper();

    public final void setToolbarSubtitle(final CharSequence subtitle) {
        // Does nothing when there is no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    /**
     * finish() ends only this activity; any other activities in the task are untouched.
     */
    public void exitApp() {
        Timber.i("terminating app");
        finish();
    }

    @Override
    public final void clearPending() {
        // Goes through the OnBackPressedDispatcher, so it gets the same handling as a user back
        // press, including the callback registered in onCreate.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onMessage(String message) {
        // Messages that NameSanitizer.isEmpty rejects are neither logged nor shown; any other
        // message is logged as an error and shown with the "err" kind.
        if (!NameSanitizer.isEmpty(message)) {
            Timber.e(message);
            getToastsHelper().showMessage(message, "err");
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read once into a local so the task and the executor lookup below use the same
        // dispatcher; the field is null until onCreate has run.
        Dispatcher dispatcher = this.dispatcher;
        Timber.d("received %s request code with resultCode %s", requestCode, resultCode);
        if (data != null) {
            Timber.d("with data %s", data.toString());
        }
        // Only RESULT_OK goes on to the dispatcher; for example, a user backing out of a picker
        // returns RESULT_CANCELED (0) and ends at the warning log.
        if (resultCode == Activity.RESULT_OK) {
            // The task carries the dispatcher and the raw result and is posted on the dispatcher's
            // uiExecutor, which the cast requires to be an AppExecutors.MainThreadExecutor.
            ActivityResultTask task = new ActivityResultTask(dispatcher, requestCode, resultCode, data);
            ((AppExecutors.MainThreadExecutor) dispatcher.uiExecutor).execute(task);
        } else {
            Timber.w("Intent Result Not Ok");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Both fields are set before the back callback exists; the callback reads stateTracker on
        // every press.
        dispatcher = createDispatcher();
        stateTracker = createStateTracker();
        // Created enabled and not disabled in this class, so presses reach this handler and the
        // activity is not finished by the default back behaviour; exits go through exitApp.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                Timber.i("onBackPressed");
                // A null fragment manager counts as zero entries, which sends the press to the
                // top-level or exit branch.
                FragmentManager backStack = getSupportFragmentManager();
                int backStackCount;
                if (backStack != null) {
                    backStackCount = backStack.getBackStackEntryCount();
                } else {
                    backStackCount = 0;
                }
                Timber.i("back stack count is %s", backStackCount);
                // Worked cases: count 0, top level, exitPending false, tracker active gives an
                // info toast and arms exitPending; count 0, top level, exitPending true exits even
                // if the tracker is inactive; count 0, not top level, active exits; count 2,
                // active calls navigateUp; every other inactive case only logs and consumes the
                // press.
                if (backStackCount == 0) {
                    // if there are no more fragment in the backstack.
                    if (isTopLevel()) {
                        if (exitPending) {
                            exitApp();
                        } else if (!stateTracker.isActive()) {
                            Timber.d("fragment stopped back");
                        } else {
                            exitPending = true;
                            String text = getString(2131952009);
                            getToastsHelper().showMessage(text, "info");
                            // a second back press within 2 seconds exits the app
                            new Handler(Looper.getMainLooper()).postDelayed(() -> exitPending = false, 2000L);
                        }
                    } else if (!stateTracker.isActive()) {
                        Timber.d("fragment stopped back");
                    } else {
                        exitApp();
                    }
                } else if (stateTracker.isActive()) {
                    // if there are fragments in backstack we pop them off
                    Timber.d("navigateUp");
                    navigateUp();
                } else {
                    Timber.d("Back consumed");
                }
            }
        };
        // Passing this activity as LifecycleOwner means the callback is added once the activity is
        // started and removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.i("> onNewIntent: %s", this.getClass().getSimpleName());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A helper is requested from the subclass for each result; only its listeners set and its
        // activity are used here.
        Preferences permissionHelper = createPermissionHelper();
        boolean rationaleRequired = false;
        // Only the first permission and its grant result are examined, and every listener receives
        // the same requestCode.
        if (permissions.length < 1) {
            Timber.w("no permissions on request result");
        } else {
            String permission = permissions[0];
            int grantResult = grantResults[0];
            Set<Preferences.Listener> listeners = (Set<Preferences.Listener>) permissionHelper.listeners;
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                Timber.i("notifyPermissionGranted > permission: %s, code: %s", permission, requestCode);
                for (Preferences.Listener listener : Collections.unmodifiableSet(listeners)) {
                    listener.onPermissionGranted(requestCode);
                }
            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                // A denied POST_NOTIFICATIONS below API 33 skips the rationale query and keeps
                // rationaleRequired false, so it is reported as declined-don't-ask-again; any
                // other denial, or any denial on API 33 and up, queries the rationale.
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
                    Activity activity = permissionHelper.activity;
                    // From API 32 up and below API 31 the activity answers directly; on API 31, if
                    // the reflective PackageManager lookup or call throws, the activity's answer
                    // is used instead.
                    if (sdkInt >= Build.VERSION_CODES.S_V2) {
                        rationaleRequired = activity.shouldShowRequestPermissionRationale(permission);
                    } else if (sdkInt == Build.VERSION_CODES.S) {
                        // on API 31 the rationale is read from the package manager through reflection
                        try {
                            PackageManager packageManager = activity.getApplication().getPackageManager();
                            rationaleRequired = (Boolean) PackageManager.class
                                    .getMethod("shouldShowRequestPermissionRationale", String.class)
                                    .invoke(packageManager, permission);
                        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                            rationaleRequired = activity.shouldShowRequestPermissionRationale(permission);
                        }
                    } else {
                        rationaleRequired = activity.shouldShowRequestPermissionRationale(permission);
                    }
                }
                // After a denial, a false rationale is read as don't-ask-again: a first denial
                // with rationale true gives onPermissionDeclined, while a later denial with no
                // rationale shown gives onPermissionDeclinedDontAskAgain.
                if (rationaleRequired) {
                    Timber.i("notifyPermissionDeclined > permission: %s, code: %s", permission, requestCode);
                    for (Preferences.Listener listener : Collections.unmodifiableSet(listeners)) {
                        listener.onPermissionDeclined(requestCode);
                    }
                } else {
                    Timber.i("notifyPermissionDeclinedDontAskAgain > permission: %s, code: %s", permission, requestCode);
                    for (Preferences.Listener listener : Collections.unmodifiableSet(listeners)) {
                        listener.onPermissionDeclinedDontAskAgain(requestCode);
                    }
                }
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Timber.d("onRestoreInstanceState");
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        Timber.d("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /** The signed-in account this activity holds for its screens. */
    public PaymentViewModel getAccount() {
        // ViewModelProvider scoped to this activity returns the same PaymentViewModel on each call
        // for the activity's lifetime, including across configuration changes.
        return new ViewModelProvider(this).get(PaymentViewModel.class);
    }
}
