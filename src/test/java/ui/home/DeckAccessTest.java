/*
 * Checks that tapping a level-5 deck on the home screen is refused with a toast whose text depends
 * on the user's role, and that no study screen opens. The test sets the home fragment's current
 * user directly and calls its selection handler. It drains the main looper after each call so the
 * toast has been shown before it is read.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A home deck tap opens the study screen only when the user's level reaches the deck's count. */
@RunWith(RobolectricTestRunner.class)
public class DeckAccessTest {

    @Test
    public void aProDeckIsRefusedWithTheMessageForTheUsersRole() throws Exception {
        FragmentManager fm = Started.main(new Intent(Intent.ACTION_MAIN)).getSupportFragmentManager();
        HomeFragment home = (HomeFragment) fm.findFragmentByTag("landing-fragment");
        ModuleEntity deck = new ModuleEntity();
        // Level 5 is chosen so that both roles tried below are refused.
        deck.level = 5;
        home.currentUser = UserAccount.forRole("normal");
        home.onCollectionSelected(deck);
        ShadowLooper.idleMainLooper();
        assertEquals("This deck is only available for Pro users", toastText());
        home.currentUser = UserAccount.forRole("contributor");
        home.onCollectionSelected(deck);
        ShadowLooper.idleMainLooper();
        assertEquals("You don't have access as a Pro Reader", toastText());
        // Neither refusal may have added the study screen's fragment.
        assertNull(fm.findFragmentByTag("deck-fragment"));
    }

    private static String toastText() {
        // The toast carries its own view; the message is read from the snackbar_text view inside
        // it.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.snackbar_text)).getText().toString();
    }
}
