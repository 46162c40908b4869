/*
 * Opens ProfileFragment from the main activity's bottom bar and checks what it shows and does for
 * different users, from badges and logout to the subscriptions link, own decks and the stored-role
 * lookup. open sets the user through PaymentViewModel before the looper runs, unless null is
 * given, in which case the app's own lookup decides. The two sign-in tests write the role into a
 * Firestore directory under a temporary folder and sign out in finally.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.Command;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;
import com.zalvefen.android.utils.migrations.CommandMigrator;

import app.payment.PaymentViewModel;
import bookmarkeddecks.BookmarkedDeckFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The profile from the app's start: the bottom bar's person item. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest extends DbTestBase {
    /**
     * Set by open and read by tests that need the toolbar, the fragment manager or started
     * intents.
     */
    private MainActivity activity;

    /**
     * Gives each test a fresh directory, removed after the test, for the Firestore data.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private ProfileFragment open(UserAccount user) throws Exception {
        activity = Started.main(new Intent(Intent.ACTION_MAIN));
        activity.findViewById(R.id.fragment_results).performClick();
        if (user != null) new ViewModelProvider(activity).get(PaymentViewModel.class).setUser(user);
        // Draining the looper commits the fragment transaction and delivers the user to the
        // fragment's observers.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return (ProfileFragment) f;
        }
        // The profile is searched among all attached fragments because it is not looked up by tag.
        throw new AssertionError("profile not shown");
    }

    @Test
    public void cardShowsTheUserAndHisBadges() throws Exception {
        UserAccount ann = new UserAccount("Ann", "ann@example.org", "pro-user");
        ProfileFragment profile = open(ann);
        assertEquals("Ann", profile.binding.nameView.getText().toString());
        // A pro-user role shows the pro badge and hides the free one.
        assertEquals(View.VISIBLE, profile.binding.proBadge.getVisibility());
        assertEquals(View.GONE, profile.binding.freeBadge.getVisibility());
        assertEquals(ann, profile.currentUser);
    }

    @Test
    public void signInWithoutGoogleAccountLeavesTheUserSignedOut() throws Exception {
        ProfileFragment profile = open(UserAccount.forRole("normal-user"));
        // No device account is added, so the sign-in cannot complete and the current user keeps
        // the normal role.
        profile.binding.root.findViewById(R.id.profile_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("normal-user", profile.currentUser.role);
    }

    @Test
    public void logoutIsNeitherOfferedToNorTakenByAUserWhoIsNotSignedIn() throws Exception {
        UserAccount unpaid = UserAccount.forRole("pro-user");
        ProfileFragment profile = open(unpaid);
        assertFalse(activity.getToolbar().getMenu().findItem(R.id.action_logout).isVisible());
        // The action is still consumed even though logout is not offered; the user object stays
        // the same afterwards.
        assertTrue(profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(unpaid, profile.currentUser);
    }

    @Test
    public void subscriptionsPageNamesTheUsersToken() throws Exception {
        UserAccount ann = new UserAccount("Ann", "ann@example.org", "pro-user");
        ann.token = "sub_month";
        ProfileFragment profile = open(ann);
        profile.binding.root.findViewById(R.id.profile_subscriptions).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        // The expected link carries the user's token as sku and the activity's package name.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=sub_month&package=" + activity.getPackageName(),
                view.getDataString());
    }

    /** "My decks" names the user's own decks by their titles, not by their collection. */
    @Test
    public void myDecksRowShowsTheDeckTitles() throws Exception {
        // Gson's fromJson on a string reads leniently, which accepts the unquoted names and values
        // here.
        String json = "[{verb:COLLECTION_CREATE,collection:'Ann Notes'},{verb:DECK_CREATE,collection:'Ann Notes',deck:Verbs,creator:'ann@example.org'},"
                + "{verb:DECK_CREATE,collection:'Ann Notes',deck:Nouns,creator:'ann@example.org'}]";
        List<Command> commands = new Gson().fromJson(json, new TypeToken<List<Command>>() {}.getType());
        Database db = db();
        bg(() -> { CommandMigrator.processCommands(db, commands); return null; });
        ProfileFragment profile = open(new UserAccount("Ann", "ann@example.org", "normal-user"));
        RecyclerView row = profile.binding.root.findViewById(R.id.profile_row_sign_out);
        // The decks load asynchronously; polling stops once at least two items are bound, or after
        // about 30 seconds.
        for (int i = 0; i < 3000 && row.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The RecyclerView creates child views only after measure and layout; exactly 1080 wide
        // and at most 1920 high leaves room for both rows.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) titles.add(((TextView) row.getChildAt(i).findViewById(R.id.profile_deck_title)).getText().toString());
        // Sorting with null uses natural order, so the assertion does not depend on the adapter's
        // order.
        titles.sort(null);
        assertEquals("[Nouns, Verbs]", titles.toString());
    }

    @Test
    public void deckCategoryOpensItsListScreen() throws Exception {
        ProfileFragment profile = open(new UserAccount("Ann", "ann@example.org", "pro-user"));
        profile.binding.root.findViewById(R.id.profile_bookmarked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) shown |= f instanceof BookmarkedDeckFragment;
        assertTrue(shown);
    }

    /** The start looks up the signed-in user's stored role in the Firestore replacement; the card shows it. */
    @Test
    public void aSignedInUsersStoredRoleIsLookedUpAtTheStart() throws Exception {
        // Firestore is pointed at the temporary folder before the role document is written there.
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, dir.getRoot().getPath());
        FirebaseFirestore.getInstance().collection("users").document("ann@example.org")
                .set(Collections.singletonMap("role", "pro-user"));
        // The user is signed in before open so that the start finds them and looks up their role.
        FirebaseAuth.getInstance().signInForTest("ann@example.org", "Ann", null);
        try {
            ProfileFragment profile = open(null);
            assertEquals("Ann", profile.binding.nameView.getText().toString());
            assertEquals(View.VISIBLE, profile.binding.proBadge.getVisibility());
            // A signed-in user is paid: Logout is offered, and signs out keeping the pro status.
            Menu menu = activity.getToolbar().getMenu();
            assertTrue(menu.findItem(R.id.action_logout).isVisible());
            menu.performIdentifierAction(R.id.action_logout, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            assertEquals("pro@company.example", profile.currentUser.email);
            assertTrue(profile.currentUser.isPro());
            assertFalse(menu.findItem(R.id.action_logout).isVisible());
        } finally {
            // Signing out in finally keeps the signed-in user from carrying over into later tests.
            FirebaseAuth.getInstance().signOut();
        }
    }

    /** Google sign-in from the profile: the picked device account signs in to Firebase and its stored role is looked up. */
    @Test
    public void googleSignInLooksUpTheStoredRole() throws Exception {
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, dir.getRoot().getPath());
        FirebaseFirestore.getInstance().collection("users").document("ann@example.org")
                .set(Collections.singletonMap("role", "pro-user"));
        Account ann = new Account("ann@example.org", "com.google");
        ProfileFragment profile = open(null);
        // The device account is added after the profile opens but before sign-in is clicked, so
        // the picker can offer it.
        shadowOf(AccountManager.get(activity)).addAccount(ann);
        try {
            profile.binding.root.findViewById(R.id.profile_sign_in).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Simulates the sign-in picker returning OK by dispatching the result under the
            // request code of the last IntentSender the activity launched.
            activity.getActivityResultRegistry().dispatchResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
                    Activity.RESULT_OK, SignInClient.resultForTest(activity, ann, "Ann"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Ann", profile.binding.nameView.getText().toString());
            assertTrue(profile.currentUser.isPro());
        } finally {
            FirebaseAuth.getInstance().signOut();
        }
    }
}
