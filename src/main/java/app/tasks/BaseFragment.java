/*
 * Abstract fragment base whose subclasses supply the dispatcher, state tracker and toasts helper
 * factories. Menu callbacks from the host's MenuHost are passed on to the legacy
 * onCreateOptionsMenu and onOptionsItemSelected hooks, so subclasses can keep overriding those.
 * Messages from listener tasks are logged and shown as error toasts, and most other lifecycle
 * callbacks only log the fragment and host class names.
 */
package app.tasks;

import app.dispatch.Dispatcher;
import app.files.AppExecutors;
import app.files.NameSanitizer;
import timber.log.Timber;
import app.signing.SignerHolder;
import app.state.ColorScheme;

import androidx.core.view.MenuProvider;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import org.eu.thedoc.basemodule.common.ListenerTask;

import java.util.concurrent.ExecutorService;

/**
 * Base fragment that creates its tracker, dispatcher and toasts helper in onCreate. It listens to
 * the dispatcher and tracker only between onStart and onStop.
 */
public abstract class BaseFragment extends Fragment implements Dispatcher.Listener, ColorScheme.Listener, ListenerTask.Listener, MenuProvider {

    public Dispatcher dispatcher;
    public SignerHolder toastsHelper;
    public ColorScheme stateTracker;
    /**
     * Both executors come from the AppExecutors singleton at construction, so unlike the three
     * fields above they are set before onCreate.
     */
    public final AppExecutors.MainThreadExecutor uiExecutor = AppExecutors.getInstance().mainThreadExecutor();
    public final ExecutorService executor = AppExecutors.getInstance().backgroundExecutor();

    public abstract Dispatcher createDispatcher();

    public abstract ColorScheme createStateTracker();

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // The legacy hook's return value tells the MenuHost whether the item was consumed;
        // Fragment's default implementation returns false.
        return onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("> onCreate: %s", getClass().getSimpleName());
        // onStart uses both fields, so onCreate must run first or onStart throws on null.
        this.stateTracker = createStateTracker();
        this.dispatcher = createDispatcher();
        this.toastsHelper = createToastsHelper();
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResultHelperSuccess .reqCode %s .resultCode %s", requestCode, resultCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("> onDestroy: %s", getClass().getSimpleName());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Timber.i("> onDestroyView: %s in %s", getClass().getSimpleName(), requireActivity().getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.i("> onPause: %s in %s ", getClass().getSimpleName(), requireActivity().getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.i("> onResume: %s in %s", getClass().getSimpleName(), requireActivity().getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.i("> onStart: %s in %s", getClass().getSimpleName(), requireActivity().getClass().getSimpleName());
        // Paired with the removals in onStop, which unregister in reverse order, so no listener stays
        // registered after stop.
        dispatcher.addListener(this);
        stateTracker.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.i("> onStop: %s in %s", getClass().getSimpleName(), requireActivity().getClass().getSimpleName());
        stateTracker.removeListener(this);
        dispatcher.removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tied to the view lifecycle at RESUMED, so the menu items are shown only while the view
        // is resumed and are removed when the view is destroyed, without a matching remove call.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    @Override
    public void onMessage(String message) {
        // Messages that NameSanitizer.isEmpty rejects are dropped; any other message is logged and
        // shown with the "err" kind.
        if (!NameSanitizer.isEmpty(message)) {
            Timber.e(message);
            showError(message, "err");
        }
    }

    public final void showInfo(String message) {
        // Takes a helper from createToastsHelper on each call rather than the one stored in
        // onCreate.
        createToastsHelper().showMessage(message, "info");
    }

    /**
     * Shorthand for the two-argument overload with "err" as origin.
     */
    public void showError(String message) {
        showError(message, "err");
    }

    public final void showError(String message, String origin) {
        createToastsHelper().showMessage(message, "err");
    }

    public abstract SignerHolder createToastsHelper();

    @Override
    public boolean isBackEnabled() {
        // Reports back navigation as allowed unless a subclass overrides it.
        return true;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // Passes the MenuProvider call on to the legacy hook, whose Fragment default adds no
        // items.
        onCreateOptionsMenu(menu, menuInflater);
    }

    /** The activity this screen is shown in, as the screens' host. */
    public BaseActivity requireHostActivity() {
        // Throws ClassCastException when the host is not a BaseActivity, and IllegalStateException
        // from requireActivity when the fragment is detached.
        return (BaseActivity) requireActivity();
    }
}
