package app.tasks;

import app.dispatch.Dispatcher;
import app.files.AppExecutors;
import app.files.NameSanitizer;
import app.logging.Logger2;
import app.signing.SignerHolder;
import app.state.ColorScheme;

import Q.m_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.preference.f_2;

import org.eu.thedoc.basemodule.common.ListenerTask;

import java.util.concurrent.ExecutorService;

/**
 * Same lifecycle as BaseFragment, but it keeps no tracker or toasts field. Each step asks the
 * factory methods again.
 */
public abstract class BasePreferenceFragment extends f_2 implements Dispatcher.Listener, ColorScheme.Listener, ListenerTask.Listener, m_2 {
    public Dispatcher dispatcher;
    public final ExecutorService executor;

    public BasePreferenceFragment() {
        AppExecutors.MainThreadExecutor uiExecutor = AppExecutors.getInstance().mainThreadExecutor;
        executor = AppExecutors.getInstance().backgroundExecutor;
    }

    public abstract Dispatcher createDispatcher();

    public abstract ColorScheme createStateTracker();

    public abstract SignerHolder createToastsHelper();

    @Override
    public boolean n0(MenuItem menuItem) {
        return false;
    }

    @Override
    public final void V1(Bundle savedInstanceState) {
        super.V1(savedInstanceState);
        // The result is discarded. The call is kept only for whatever the factory does.
        createStateTracker();
        this.dispatcher = createDispatcher();
    }

    @Override
    public final void e2() {
        super.e2();
        // Removal in f2 matches this registration only if createDispatcher and createStateTracker
        // return the same instances on every call.
        Dispatcher dispatcher = createDispatcher();
        dispatcher.addListener(this);
        ColorScheme stateTracker = createStateTracker();
        stateTracker.addListener(this);
    }

    @Override
    public final void f2() {
        super.f2();
        Dispatcher dispatcher = createDispatcher();
        dispatcher.removeListener(this);
        ColorScheme stateTracker = createStateTracker();
        stateTracker.removeListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        j2().F(this, M1(), Lifecycle.State.RESUMED);
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public final void onMessage(String message) {
        if (!NameSanitizer.isEmpty(message)) {
            Logger2.printer.error(message);
            showError(message, "err");
        }
    }

    public final void showError(String message, String origin) {
        // Unlike BaseFragment, origin is passed through as the message type. onMessage always
        // passes "err".
        createToastsHelper().showMessage(message, origin);
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public void D0(Menu menu, MenuInflater menuInflater) {

    }
}
