package app.ui;

import app.core.HolderDispatcher;
import timber.log.Timber;
import app.tasks.ListenerFragment;

import androidx.fragment.app.Fragment;
import android.content.Context;

/** Base fragment that takes its component from the hosting activity or its parent fragment. */
public class ComponentFragment<LISTENER_CLASS> extends ListenerFragment<LISTENER_CLASS> {

    public HolderDispatcher component;

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        // Resolved as soon as onAttach runs, so the component is ready for code that runs after it.
        component = resolveComponent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing it lets resolveComponent fetch it again from the host on the next onAttach.
        component = null;
    }

    public final HolderDispatcher resolveComponent() {
        if (component == null) {
            // The activity wins over a parent fragment. It must be a ThemedActivity, or the
            // cast throws.
            if (getActivity() != null) {
                Timber.d("getAct");
                component = ((ThemedActivity) getActivity()).getComponent();

            } else if (getParentFragment() != null) {
                Timber.d("getFragment");

                // A parent of any other type leaves component null, and null is returned.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ComponentFragment) {
                    component = ((ComponentFragment) parentFragment).resolveComponent();
                } else if (parentFragment instanceof ThemedFragment) {
                    component = ((ThemedFragment) parentFragment).getComponent();
                } else if (parentFragment instanceof ThemedDialogFragment) {
                    component = ((ThemedDialogFragment) parentFragment).components();
                }
            } else {
                Object[] args3 = {getClass().getSimpleName()};

                // With no host, null is returned and the next call tries again.
                Timber.w("%s fragment not attached", args3);
            }
        }
        return component;
    }
}
