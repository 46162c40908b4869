/*
 * Preference-screen base that calls the subclass factories again in onCreate, onStart and onStop
 * instead of keeping every result, storing only the dispatcher in a field. Listener registration
 * spans onStart to onStop, menus are passed on to the legacy option-menu hooks for the view's
 * lifetime, and dispatcher activity results are fed back into Fragment.onActivityResult.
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

import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceFragmentCompat;

import org.eu.thedoc.basemodule.common.ListenerTask;

import java.util.concurrent.ExecutorService;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements Dispatcher.Listener, ColorScheme.Listener, ListenerTask.Listener, MenuProvider {
    public Dispatcher dispatcher;
    /**
     * Only the background executor is kept, assigned once in the constructor from the AppExecutors
     * singleton.
     */
    public final ExecutorService executor;

    public BasePreferenceFragment() {
        AppExecutors.MainThreadExecutor uiExecutor = AppExecutors.getInstance().mainThreadExecutor();
        executor = AppExecutors.getInstance().backgroundExecutor();
    }

    public abstract Dispatcher createDispatcher();

    public abstract ColorScheme createStateTracker();

    public abstract SignerHolder createToastsHelper();

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned tracker is not stored; onStart and onStop call createStateTracker again.
        createStateTracker();
        this.dispatcher = createDispatcher();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Removal in onStop matches this registration only if createDispatcher and createStateTracker
        // return the same instances on every call.
        Dispatcher dispatcher = createDispatcher();
        dispatcher.addListener(this);
        ColorScheme stateTracker = createStateTracker();
        stateTracker.addListener(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Dispatcher dispatcher = createDispatcher();
        dispatcher.removeListener(this);
        ColorScheme stateTracker = createStateTracker();
        stateTracker.removeListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle at RESUMED, so the menu entries are removed automatically
        // when the view is destroyed.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        // A picked file reaches the screen's own handler (SettingsFragment's annotation import).
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onMessage(String message) {
        // Messages that NameSanitizer.isEmpty rejects are dropped; any other message is logged and
        // shown with the "err" kind.
        if (!NameSanitizer.isEmpty(message)) {
            Timber.e(message);
            showError(message, "err");
        }
    }

    public final void showError(String message, String origin) {
        // The origin string is passed on as the message kind, so onMessage's "err" reaches the
        // helper unchanged.
        createToastsHelper().showMessage(message, origin);
    }

    @Override
    public final boolean isBackEnabled() {
        // Final, so no preference screen can refuse back navigation.
        return true;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // Passes the MenuProvider call on to the legacy options-menu hook.
        onCreateOptionsMenu(menu, menuInflater);
    }
}
