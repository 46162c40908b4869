package app.ui;

import app.analytics.Analytics;
import app.colors.ColorScheme;
import app.config.ComponentHolder;
import app.core.HolderDispatcher;
import app.dispatch.Dispatcher;
import app.signing.SignerHolder;
import app.tasks.BaseFragment;

import android.os.Bundle;
import android.view.View;

public abstract class ThemedFragment extends BaseFragment {

    public HolderDispatcher component;

    public final HolderDispatcher getComponent() {
        if (component == null) {
            // Cached after the first lookup; j2 must return a ThemedActivity, or the cast throws.
            component = ((ThemedActivity) j2()).getComponent();
        }
        return component;
    }
    @Override public final Dispatcher createDispatcher() {
        return getComponent().getEventLogger();
    }
    @Override public final SignerHolder createToastsHelper() {
        return getComponent().getThrottler();
    }
    @Override public final ColorScheme createStateTracker() {
        // DEFAULT is stored on the activity's shared holder, so this fragment and its activity
        // return the same object.
        ComponentHolder holder = (ComponentHolder) getComponent().activityModule;
        if (holder.colorScheme == null) {
            holder.colorScheme = ColorScheme.DEFAULT;
        }
        return holder.colorScheme;
    }

    @Override public void e2() {
        super.e2();
        Analytics.getInstance().log("> onStart: "+getClass().getSimpleName());
    }

    @Override public void f2() {
        super.f2();
        Analytics.getInstance().log("> onStop: "+getClass().getSimpleName());
    }

    @Override public void g2(View view, Bundle savedInstanceState) {
        super.g2(view, savedInstanceState);
        Analytics.getInstance().log("> onViewCreated: "+getClass().getSimpleName());
    }

    @Override public void X1() {
        super.X1();
        Analytics.getInstance().log("> onDestroy: "+getClass().getSimpleName());
        // Cleared so that the next getComponent asks the activity again.
        component = null;
    }
}
