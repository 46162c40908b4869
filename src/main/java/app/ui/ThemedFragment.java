/*
 * Base fragment that borrows and caches the hosting ThemedActivity's component and builds its
 * dispatcher, toast helper and color scheme from it, so a fragment and its activity share one set
 * of helpers. Start, stop, view creation and destroy are logged to Crashlytics.
 */
package app.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.state.ColorScheme;
import app.config.ComponentHolder;
import app.core.HolderDispatcher;
import app.dispatch.Dispatcher;
import app.signing.SignerHolder;
import app.tasks.BaseFragment;

import android.os.Bundle;
import android.view.View;

public abstract class ThemedFragment extends BaseFragment {

    public HolderDispatcher component;

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this
     * works only while a host activity is present.
     */
    public final HolderDispatcher getComponent() {
        if (component == null) {
            // Cached after the first lookup; the activity must be a ThemedActivity, or the cast throws.
            component = ((ThemedActivity) requireActivity()).getComponent();
        }
        return component;
    }
    @Override public final Dispatcher createDispatcher() {
        return getComponent().getEventLogger();
    }
    @Override public final SignerHolder createToastsHelper() {
        return getComponent().getThrottler();
    }
    /**
     * The scheme lives on the activity's ComponentHolder, so whichever of the activity or its
     * fragments asks first sets DEFAULT for all of them.
     */
    @Override public final ColorScheme createStateTracker() {
        ComponentHolder holder = (ComponentHolder) getComponent().secondary;
        if (holder.colorScheme == null) {
            holder.colorScheme = ColorScheme.DEFAULT;
        }
        return holder.colorScheme;
    }

    @Override public void onStart() {
        super.onStart();
        FirebaseCrashlytics.getInstance().log("> onStart: "+getClass().getSimpleName());
    }

    @Override public void onStop() {
        super.onStop();
        FirebaseCrashlytics.getInstance().log("> onStop: "+getClass().getSimpleName());
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirebaseCrashlytics.getInstance().log("> onViewCreated: "+getClass().getSimpleName());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        FirebaseCrashlytics.getInstance().log("> onDestroy: "+getClass().getSimpleName());
        // Dropping the cache makes the next getComponent fetch again from whatever activity then
        // hosts the fragment.
        component = null;
    }
}
