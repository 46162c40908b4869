/*
 * Turns a click into one call on every MainView in the holder's listener set. Type 0 opens
 * completed decks, and any other type opens the subscription screen.
 */
package profile;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class SignInClickListener implements View.OnClickListener {
    public final int type;
    public final Card2 holder;

    public SignInClickListener(Card2 card2, int i) {
        this.type = i;
        this.holder = card2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Loops over a read-only view of the set in its iteration order.
                for (Iterator iterator = Collections.unmodifiableSet((Set) this.holder.listeners).iterator(); iterator.hasNext();) {
                    ((MainPresenter.MainView) iterator.next()).openCompletedDecks();
                }
                break;
            // Every type other than 0, including negatives, takes this branch.
            default:
                for (Iterator iterator = Collections.unmodifiableSet((Set) this.holder.listeners).iterator(); iterator.hasNext();) {
                    ((MainPresenter.MainView) iterator.next()).openSubscriptionScreen();
                }
                break;
        }
    }
}
