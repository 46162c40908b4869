/*
 * Callbacks for an x_2 fragment being attached or detached.
 */
package app.lifecycle;

import androidx.fragment.app.x_2;

public interface FragmentLifecycleObserver {

    public void onFragmentDetached(x_2 fragment);
    public void onFragmentAttached(x_2 fragment);
}
