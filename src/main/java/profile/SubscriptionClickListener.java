/*
 * Turns a click into one call on every MainView in the holder's listener set. Type 0 passes
 * UserAccount.forRole("super-user") to onUserChanged, 1 opens the user's decks, and any other type
 * passes UserAccount.forRole("pro-user").
 */
package profile;

import android.view.View;

import com.zalvefen.android.databases.models.UserAccount;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int type;
    public final Card2 holder;

    public SubscriptionClickListener(Card2 card2, int i) {
        this.type = i;
        this.holder = card2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // forRole runs inside the loop, so it is called once per registered view.
                for (Iterator iterator = Collections.unmodifiableSet((Set) this.holder.listeners).iterator(); iterator.hasNext();) {
                    ((MainPresenter.MainView) iterator.next()).onUserChanged(UserAccount.forRole("super-user"));
                }
                break;
            case 1:
                for (Iterator iterator = Collections.unmodifiableSet((Set) this.holder.listeners).iterator(); iterator.hasNext();) {
                    ((MainPresenter.MainView) iterator.next()).openUserDecks();
                }
                break;
            // Any type but 0 and 1 takes this branch, so an unexpected type value reports a
            // pro-user account instead of failing.
            default:
                for (Iterator iterator = Collections.unmodifiableSet((Set) this.holder.listeners).iterator(); iterator.hasNext();) {
                    ((MainPresenter.MainView) iterator.next()).onUserChanged(UserAccount.forRole("pro-user"));
                }
                break;
        }
    }
}
