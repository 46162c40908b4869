package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;

import app.payment.PaymentViewModel;
import bookmarkeddecks.BookmarkedDeckFragment;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The profile from the app's start: the bottom bar's person item. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private MainActivity activity;

    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private ProfileFragment open(UserAccount user) throws Exception {
        activity = Started.main(new Intent(Intent.ACTION_MAIN));
        activity.findViewById(R.id.fragment_results).performClick();
        if (user != null) new ViewModelProvider(activity).get(PaymentViewModel.class).setUser(user);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return (ProfileFragment) f;
        }
        throw new AssertionError("profile not shown");
    }

    @Test
    public void cardShowsTheUserAndHisBadges() throws Exception {
        UserAccount ann = new UserAccount("Ann", "ann@example.org", "pro-user");
        ProfileFragment profile = open(ann);
        assertEquals("Ann", profile.binding.nameView.getText().toString());
        assertEquals(View.VISIBLE, profile.binding.proBadge.getVisibility());
        assertEquals(View.GONE, profile.binding.freeBadge.getVisibility());
        assertEquals(ann, profile.currentUser);
    }

    @Test
    public void signInWithoutGoogleAccountLeavesTheUserSignedOut() throws Exception {
        ProfileFragment profile = open(UserAccount.forRole("normal-user"));
        profile.binding.root.findViewById(R.id.profile_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("normal-user", profile.currentUser.role);
    }

    @Test
    public void logoutKeepsAPaidUsersProStatusAndIgnoresUnpaidOnes() throws Exception {
        UserAccount paid = new UserAccount("Ann", "ann@example.org", "pro-user");
        paid.paid = true;
        ProfileFragment profile = open(paid);
        assertTrue(profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pro-user", profile.currentUser.role);
        assertEquals("pro@company.example", profile.currentUser.email);
        UserAccount unpaid = profile.currentUser;
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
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
        assertEquals("https://play.google.com/store/account/subscriptions?sku=sub_month&package=" + activity.getPackageName(),
                view.getDataString());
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
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, dir.getRoot().getPath());
        FirebaseFirestore.getInstance().collection("users").document("ann@example.org")
                .set(Collections.singletonMap("role", "pro-user"));
        FirebaseAuth.getInstance().signInForTest("ann@example.org", "Ann", null);
        try {
            ProfileFragment profile = open(null);
            assertEquals("Ann", profile.binding.nameView.getText().toString());
            assertEquals(View.VISIBLE, profile.binding.proBadge.getVisibility());
            assertTrue(profile.currentUser.loaded);
        } finally {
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
        shadowOf(AccountManager.get(activity)).addAccount(ann);
        try {
            profile.binding.root.findViewById(R.id.profile_sign_in).performClick();
            shadowOf(Looper.getMainLooper()).idle();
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
