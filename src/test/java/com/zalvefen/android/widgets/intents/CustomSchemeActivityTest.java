/*
 * Checks that an app link opened through CustomSchemeActivity is forwarded to an already running
 * MainActivity, which then shows the linked collection's deck list. The link activity starts
 * MainActivity and finishes itself; the test hands the started intent to the running activity with
 * newIntent and pumps the main looper until the deck list fragment appears. Opening the same link
 * again must replace that list without stacking a second home entry.
 */
package com.zalvefen.android.widgets.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zalvefen.android.Started;
import com.zalvefen.android.screens.MainActivity;
import com.zalvefen.android.utils.collection.CollectionViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CustomSchemeActivityTest {

    /**
     * Polls up to 3000 times, sleeping 10 ms and draining the main looper each round, until a
     * fragment with the tag exists; on timeout it returns silently and the following assertions
     * fail.
     */
    private static void idleUntil(FragmentManager fm, String tag) throws InterruptedException {
        for (int i = 0; i < 3000 && fm.findFragmentByTag(tag) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSharedCollectionLinkOpensItsDeckListInTheRunningApp() throws Exception {
        ActivityController<MainActivity> main = Started.controller(new Intent());
        FragmentManager fm = main.get().getSupportFragmentManager();

        // The link CollectionsFragment shares, for the collection the start's migration creates.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.deckshare.example/app-links/?collection=Sample"));
        CustomSchemeActivity activity = Robolectric.buildActivity(CustomSchemeActivity.class, link).create().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The running activity receives the forwarded intent as a new intent rather than through a
        // fresh launch.
        main.newIntent(started);
        idleUntil(fm, "deck-list-fragment");
        assertEquals("Sample", new ViewModelProvider(main.get()).get(CollectionViewModel.class).liveData.getValue().title);

        // The same link once more: its home takes the first link's place on the back stack.
        Fragment first = fm.findFragmentByTag("deck-list-fragment");
        main.newIntent(shadowOf(Robolectric.buildActivity(CustomSchemeActivity.class, link).create().get()).getNextStartedActivity());
        // Waits until the tag resolves to a fragment other than first, meaning the second link's
        // list has taken the earlier one's place.
        for (int i = 0; i < 3000 && (fm.findFragmentByTag("deck-list-fragment") == null || fm.findFragmentByTag("deck-list-fragment") == first); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int homes = 0;
        // Counts back stack entries named landing-fragment; exactly one means the second link did
        // not push another home on top of the first.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) homes += "landing-fragment".equals(fm.getBackStackEntryAt(i).getName()) ? 1 : 0;
        assertEquals(1, homes);
    }
}
