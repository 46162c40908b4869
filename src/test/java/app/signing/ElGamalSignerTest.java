/*
 * Exercises ElGamalSigner's screen switching on a real FragmentManager inside a minimal host
 * activity. Host shows a single FrameLayout and hands it out as the container. The test resets to
 * a landing screen and pushes two screens. It then pushes a tag already on the stack and checks
 * that the manager returns to that entry instead of adding a new one.
 */
package app.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.navigation.ContainerHost;

/** The navigator's screen switching (ElGamalSigner's navigation role) on a real FragmentManager. */
@RunWith(RobolectricTestRunner.class)
public class ElGamalSignerTest {

    public static class Host extends FragmentActivity implements ContainerHost {
        FrameLayout frame;

        @Override protected void onCreate(Bundle state) {
            super.onCreate(state);
            frame = new FrameLayout(this);
            // A generated id lets the FragmentManager place fragments in the frame and lets
            // findFragmentById look up what it shows.
            frame.setId(View.generateViewId());
            setContentView(frame);
        }

        @Override public View getContainerView() {
            return frame;
        }
    }

    @Test
    public void pushingATagAlreadyShownReturnsToThatScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentManager manager = host.getSupportFragmentManager();
        ElGamalSigner navigator = new ElGamalSigner(host, host, manager);
        Fragment home = new Fragment();
        navigator.resetTo(home, "landing-fragment");
        navigator.showFragment(new Fragment(), "profile-fragment");
        navigator.showFragment(new Fragment(), "settings-fragment");
        // Runs the queued transactions so the manager's state can be read synchronously.
        manager.executePendingTransactions();
        Fragment profile = manager.findFragmentByTag("profile-fragment");
        // Profile and settings account for the two entries; the reset adds none.
        assertEquals(2, manager.getBackStackEntryCount());

        // Pushing profile again pops back to its entry and shows the same instance, adding none.
        navigator.showFragment(new Fragment(), "profile-fragment");
        manager.executePendingTransactions();
        // Looked up by container id, this is the fragment now showing. It is the same profile
        // instance as before, not the new one passed in.
        assertSame(profile, manager.findFragmentById(host.frame.getId()));
        assertEquals(1, manager.getBackStackEntryCount());
    }
}
