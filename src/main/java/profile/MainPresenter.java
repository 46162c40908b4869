/*
 * Abstract base over ListenerSetBase typed to MainView. MainView is the callback set that the
 * profile click listeners invoke for deck lists, subscriptions, sign-in, deck clicks and user
 * changes.
 */
package profile;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import mvc.ListenerSetBase;

public abstract class MainPresenter extends ListenerSetBase<MainPresenter.MainView> {

    public interface MainView {
        void openAnnotatedDecks();
        void openBookmarkedDecks();
        void openCompletedDecks();
        void openCurrentlyReadingDeck();
        void openSubscriptionScreen();
        void openSubscriptions();
        void openUserDecks();
        void signIn();
        void onDeckClick(ModuleEntity module);
        void onUserChanged(UserAccount user);
    }
}
