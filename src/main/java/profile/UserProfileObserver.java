/*
 * Refreshes the profile screen when its user or one of its paged lists changes, with the branch
 * picked by the construction type. Type 0 takes a UserAccount. It fills the name, avatar, role
 * icon and badges, passes the user to the five list rows, then restarts five deck loaders for that
 * user and attaches one observer per loader, each routing its pages to a single row. Any other
 * type takes PagingData and submits it to the super-user row; type 0 registers type 1 for the deck
 * list loader.
 */
package profile;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;

import com.zalvefen.android.databases.models.UserAccount;

import ui.text.IconSpec;
import ui.text.IconTextDrawable;
import app.imageloader.ImageLoaderHolder;
import androidx.paging.PagingData;

public final class UserProfileObserver implements Observer {
    public final int type;
    public final ProfileFragment owner;

    public UserProfileObserver(ProfileFragment profileFragment, int i) {
        this.type = i;
        this.owner = profileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                UserAccount userAccount = (UserAccount) obj;
                ProfileFragment profileFragment = this.owner;
                // Stored on the fragment first, because every loader call below reads
                // profileFragment.currentUser rather than the local value.
                profileFragment.currentUser = userAccount;
                Card2 card2 = profileFragment.binding;
                card2.getClass();
                StringBuilder sb = new StringBuilder();
                // The user must be non-null here. A null name is appended as the text "null".
                sb.append(userAccount.name);
                String nameText = sb.toString();
                AppCompatTextView appCompatTextView = card2.nameView;
                appCompatTextView.setText(nameText);
                String photoUrl = userAccount.photoUrl;
                Uri photoUri = photoUrl != null ? Uri.parse(photoUrl) : null;
                ImageView imageView = card2.avatarView;
                // A missing photo URL clears any previous avatar, so the last user's image does
                // not stay in place.
                if (photoUri == null) {
                    imageView.setImageDrawable(null);
                } else {
                    ImageLoaderHolder.Companion companion = ImageLoaderHolder.Companion;
                    String url = userAccount.photoUrl;
                    companion.load(imageView, url != null ? Uri.parse(url) : null);
                }
                Context context = card2.rootView.getContext();
                int level = userAccount.level;
                String iconName = "miro person";
                // Levels 3, 5 and 10 pick special icons, and any other level keeps the person
                // icon. For example, level 5 shows the verified icon and level 4 the person icon.
                if (level != 3) {
                    if (level != 5) {
                        if (level == 10) {
                            iconName = "miro manage accounts";
                        }
                    } else {
                        iconName = "miro verified";
                    }
                } else {
                    iconName = "miro local library";
                }
                appCompatTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(new IconTextDrawable(context, new IconSpec(iconName)), null, null, null);
                // 0 is visible and 8 is gone. The free and pro badges test opposite results of
                // isPro, so exactly one of them shows, while the paid badge follows the paid flag
                // on its own.
                card2.superUserBadge.setVisibility(userAccount.isSuperUser() ? 0 : 8);
                card2.freeBadge.setVisibility(true ^ userAccount.isPro() ? 0 : 8);
                card2.paidBadge.setVisibility(!userAccount.paid ? 8 : 0);
                card2.proBadge.setVisibility(userAccount.isPro() ? 0 : 8);
                // Rows receive the user before their loaders are restarted below, so they already
                // hold it when pages arrive.
                card2.superUserRow.setUser(userAccount);
                card2.contributorRow.setUser(userAccount);
                card2.proRow.setUser(userAccount);
                card2.signInRow.setUser(userAccount);
                card2.signOutRow.setUser(userAccount);
                // Each loader is loaded with the deck DAO, the current user and 11, then observed
                // with the view lifecycle. Search results go to the pro row via ConnectionObserver
                // 0, and the deck list goes to the super-user row via type 1 here. The count goes
                // to the contributor row and the CDN loader to the sign-in row via
                // NavigationObserver. Live data goes to the sign-out row via DeckScreenObserver 0.
                profileFragment.settings.searchLoader.load(profileFragment.billingHelper.getDatabase().deckDao(), profileFragment.currentUser, 11);
                profileFragment.settings.searchLoader.observer.observe(profileFragment.getViewLifecycleOwner(), new ConnectionObserver(profileFragment, 0));
                profileFragment.settings.deckListLoader.load(profileFragment.billingHelper.getDatabase().deckDao(), profileFragment.currentUser, 11);
                profileFragment.settings.deckListLoader.observer.observe(profileFragment.getViewLifecycleOwner(), new UserProfileObserver(profileFragment, 1));
                profileFragment.settings.deckCountLoader.load(profileFragment.billingHelper.getDatabase().deckDao(), profileFragment.currentUser, 11);
                profileFragment.settings.deckCountLoader.observer.observe(profileFragment.getViewLifecycleOwner(), new NavigationObserver(profileFragment, 1));
                profileFragment.settings.deckCdnLoader.load(profileFragment.billingHelper.getDatabase().deckDao(), profileFragment.currentUser, 11);
                profileFragment.settings.deckCdnLoader.observer.observe(profileFragment.getViewLifecycleOwner(), new NavigationObserver(profileFragment, 0));
                profileFragment.settings.deckLiveDataLoader.load(profileFragment.billingHelper.getDatabase().deckDao(), profileFragment.currentUser, 11);
                profileFragment.settings.deckLiveDataLoader.observer.observe(profileFragment.getViewLifecycleOwner(), new DeckScreenObserver(profileFragment, 0));
                return;
            default:
                PagingData pageData = (PagingData) obj;
                ProfileFragment fragment = this.owner;
                Card2 view = fragment.binding;
                LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                // Reached through the deck list loader observer that type 0 registers above.
                view.superUserRow.submitData(lifecycle, pageData);
                return;
        }
    }
}
