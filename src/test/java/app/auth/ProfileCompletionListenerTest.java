/*
 * Robolectric test of ProfileCompletionListener. It starts a Firestore lookup of the users
 * document keyed by the signed-in user's email and attaches the listener. The view the listener
 * reports to is a proxy that records the account it is given. The test checks that a user without
 * a stored role comes back as a normal user, and that after a role is stored the next lookup
 * reports pro.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalvefen.android.databases.models.UserAccount;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import profile.MainPresenter;

@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionListenerTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private UserAccount lookUp(FirebaseUser user) {
        // A one-slot array lets the lambda write the result. It stays null if onUserChanged is
        // never called.
        UserAccount[] got = new UserAccount[1];
        // The proxy implements MainView, records only onUserChanged and returns null from every
        // call.
        MainPresenter.MainView view = (MainPresenter.MainView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MainPresenter.MainView.class}, (p, m, a) -> {
                    if (m.getName().equals("onUserChanged")) got[0] = (UserAccount) a[0];
                    return null;
                });
        // the lookup ProfileFragment.updateUI starts
        FirebaseFirestore.getInstance().collection("users").document(user.getEmail()).get()
                .addOnCompleteListener(new ProfileCompletionListener(2, view, user));
        // Runs the queued main-looper work so the completion callback has fired before the result
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return got[0];
    }

    @Test
    public void signedInUserWithoutStoredRoleStaysNormalAndStoredRoleSetsLevel() throws Exception {
        // Points FirebaseFirestore.DIR_PROPERTY at the temporary folder.
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, dir.getRoot().getPath());
        FirebaseUser user = FirebaseAuth.getInstance().signInForTest("ann@example.org", "Ann", null);
        UserAccount normal = lookUp(user);
        assertEquals("normal-user", normal.role);
        // A user with no stored role gets the normal role and a level of 1.
        assertEquals(1, normal.level);
        // the display name goes to the name, not to the role
        assertEquals("Ann", normal.name);
        assertTrue(normal.paid);

        // Stores a role in the user's document; the second lookup reads it back.
        FirebaseFirestore.getInstance().collection("users").document("ann@example.org")
                .set(Collections.singletonMap("role", "pro-user"));
        assertTrue(lookUp(user).isPro());
        // Signs out so the test user does not stay signed in for later tests.
        FirebaseAuth.getInstance().signOut();
    }
}
