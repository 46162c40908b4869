/*
 * Sends paged data from two profile loaders to rows on the profile view. Type 0 fills the sign-in
 * row and any other type fills the contributor row, each scoped to the fragment's view lifecycle.
 */
package profile;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;

import androidx.paging.PagingData;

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
        // The cast happens before the switch, so every type requires a PagingData value.
        PagingData pageData = (PagingData) obj;
        switch (i) {
            case 0:
                ProfileFragment profileFragment = this.owner;
                Card2 card2 = profileFragment.binding;
                LifecycleOwner lifecycleOwner = profileFragment.getViewLifecycleOwner();
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                card2.signInRow.submitData(lifecycle, pageData);
                return;
            // UserProfileObserver registers type 1 on the deck count loader and type 0 on the deck
            // CDN loader.
            default:
                ProfileFragment fragment = this.owner;
                Card2 view = fragment.binding;
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                Lifecycle viewLifecycle = viewLifecycleOwner.getLifecycle();
                view.contributorRow.submitData(viewLifecycle, pageData);
                return;
        }
    }
}
