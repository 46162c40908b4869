package app.ui;

import app.state.ColorScheme;
import app.config.ComponentHolder;
import app.core.HolderDispatcher;
import app.dispatch.Dispatcher;
import app.signing.SignerHolder;
import app.tasks.BasePreferenceFragment;

public abstract class ThemedDialogFragment extends BasePreferenceFragment {

    public HolderDispatcher component;

    /**
     * Cached from the hosting ThemedActivity; the activity must be one, or the cast throws. Nothing in
     * this class clears the cached value.
     */
    public final HolderDispatcher components() {
        if (component == null) {
            component = ((ThemedActivity) requireActivity()).getComponent();
        }
        return component;
    }
    @Override public final Dispatcher createDispatcher() {
        return components().getEventLogger();
    }
    @Override public final SignerHolder createToastsHelper() {
        return components().getThrottler();
    }
    @Override public final ColorScheme createStateTracker() {
        // Same fallback as ThemedActivity, stored on the shared holder.
        ComponentHolder holder = (ComponentHolder) components().secondary;
        if (holder.colorScheme == null) {
            holder.colorScheme = ColorScheme.DEFAULT;
        }
        return holder.colorScheme;
    }
}
