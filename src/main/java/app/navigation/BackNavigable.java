package app.navigation;

import androidx.fragment.app.Fragment;

/** A screen that names the screen back leads to, or null for the usual back. */
public interface BackNavigable {
    Fragment getBackTarget();
}
