package profile;

import androidx.fragment.app.I_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.y_2;

import pagedlist.PageData;

/**
 * Routes PageData to a profile row by type: 0 feeds the sign-in row, and any other value feeds the
 * contributor row.
 */
public final class NavigationObserver implements Observer {
    public final int type;
    public final ProfileFragment owner;

    public NavigationObserver(ProfileFragment profileFragment, int i) {
        this.type = i;
        this.owner = profileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        // The cast runs before the switch, so every type must deliver PageData.
        PageData pageData = (PageData) obj;
        switch (i) {
            case 0:
                ProfileFragment profileFragment = this.owner;
                Card2 card2 = profileFragment.binding;
                I_2 lifecycleOwner = profileFragment.M1();
                lifecycleOwner.b();
                y_2 lifecycle = lifecycleOwner.c;
                card2.signInRow.k(lifecycle, pageData);
                return;
            default:
                ProfileFragment fragment = this.owner;
                Card2 view = fragment.binding;
                I_2 viewLifecycleOwner = fragment.M1();
                viewLifecycleOwner.b();
                y_2 viewLifecycle = viewLifecycleOwner.c;
                view.contributorRow.k(viewLifecycle, pageData);
                return;
        }
    }
}
