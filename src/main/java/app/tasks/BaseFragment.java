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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import org.eu.thedoc.basemodule.common.ListenerTask;

import java.util.concurrent.ExecutorService;

/**
 * Base fragment that creates its tracker, dispatcher and toasts helper in V1. It listens to the
 * dispatcher and tracker only between e2 and f2.
 */
public abstract class BaseFragment extends Fragment implements Dispatcher.Listener, ColorScheme.Listener, ListenerTask.Listener, m_2 {

    public Dispatcher dispatcher;
    public SignerHolder toastsHelper;
    public ColorScheme stateTracker;
    public final AppExecutors.MainThreadExecutor uiExecutor = AppExecutors.getInstance().mainThreadExecutor;
    public final ExecutorService executor = AppExecutors.getInstance().backgroundExecutor;

    public abstract Dispatcher createDispatcher();

    public abstract ColorScheme createStateTracker();

    @Override
    public boolean n0(MenuItem menuItem) {
        return false;
    }

    @Override
    public final void V1(Bundle savedInstanceState) {
        super.V1(savedInstanceState);
        Logger2.printer.info("> onCreate: %s", getClass().getSimpleName());
        // e2 uses both fields, so V1 must run first or e2 throws on null.
        this.stateTracker = createStateTracker();
        this.dispatcher = createDispatcher();
        this.toastsHelper = createToastsHelper();
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        Logger2.printer.debug("onActivityResultHelperSuccess .reqCode %s .resultCode %s", requestCode, resultCode);
    }

    @Override
    public void X1() {
        s2 = true;
        Logger2.printer.info("> onDestroy: %s", getClass().getSimpleName());
    }

    @Override
    public final void Y1() {
        s2 = true;
        Logger2.printer.info("> onDestroyView: %s in %s", getClass().getSimpleName(), E1().getClass().getSimpleName());
    }

    @Override
    public void b2() {
        s2 = true;
        Logger2.printer.info("> onPause: %s in %s ", getClass().getSimpleName(), E1().getClass().getSimpleName());
    }

    @Override
    public void c2() {
        s2 = true;
        Logger2.printer.info("> onResume: %s in %s", getClass().getSimpleName(), E1().getClass().getSimpleName());
    }

    @Override
    public void e2() {
        s2 = true;
        Logger2.printer.info("> onStart: %s in %s", getClass().getSimpleName(), E1().getClass().getSimpleName());
        // Paired with the removals in f2, which unregister in reverse order, so no listener stays
        // registered after stop.
        dispatcher.addListener(this);
        stateTracker.addListener(this);
    }

    @Override
    public void f2() {
        s2 = true;
        Logger2.printer.info("> onStop: %s in %s", getClass().getSimpleName(), E1().getClass().getSimpleName());
        stateTracker.removeListener(this);
        dispatcher.removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        E1().F(this, M1(), Lifecycle.State.RESUMED);
    }

    @Override
    public void onMessage(String message) {
        if (!NameSanitizer.isEmpty(message)) {
            Logger2.printer.error(message);
            showError(message, "err");
        }
    }

    public final void showInfo(String message) {
        // Gets a helper from createToastsHelper() on each call instead of reading the toastsHelper
        // field.
        createToastsHelper().showMessage(message, "info");
    }

    public final void showError(String message, String origin) {
        createToastsHelper().showMessage(message, "err");
    }

    public abstract SignerHolder createToastsHelper();

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void D0(Menu menu, MenuInflater menuInflater) {

    }
}
