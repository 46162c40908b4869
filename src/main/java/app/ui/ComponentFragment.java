package app.ui;

import app.core.HolderDispatcher;
import app.logger.Logger;
import app.tasks.ListenerFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p_2;

/** Base fragment that takes its component from the hosting activity or its parent fragment. */
public class ComponentFragment<LISTENER_CLASS> extends ListenerFragment<LISTENER_CLASS> {

    public HolderDispatcher component;

    @Override
    public final void U1(p_2 activity) {
        super.U1(activity);
        // Resolved as soon as U1 runs, so the component is ready for code that runs after it.
        component = resolveComponent();
    }

    @Override
    public final void X1() {
        super.X1();
        // Clearing it lets resolveComponent fetch it again from the host on the next U1.
        component = null;
    }

    public final HolderDispatcher resolveComponent() {
        if (component == null) {
            // The activity wins over a parent fragment. E1 must return a ThemedActivity, or the
            // cast throws.
            if (E1() != null) {
                Logger.PRINTER.debug("getAct");
                component = ((ThemedActivity) E1()).getComponent();

            } else if (y1 != null) {
                Logger.PRINTER.debug("getFragment");

                // A parent of any other type leaves component null, and null is returned.
                Fragment parentFragment = y1;
                if (parentFragment instanceof ComponentFragment) {
                    component = ((ComponentFragment) parentFragment).resolveComponent();
                } else if (parentFragment instanceof ThemedFragment) {
                    component = ((ThemedFragment) parentFragment).getComponent();
                } else if (parentFragment instanceof ThemedDialogFragment) {
                    component = ((ThemedDialogFragment) parentFragment).getComponent();
                }
            } else {
                Object[] args3 = {getClass().getSimpleName()};

                // With no host, null is returned and the next call tries again.
                Logger.PRINTER.warn("%s fragment not attached", args3);
            }
        }
        return component;
    }
}
