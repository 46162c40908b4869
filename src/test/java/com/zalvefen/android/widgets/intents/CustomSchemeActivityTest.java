package com.zalvefen.android.widgets.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zalvefen.android.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSchemeActivityTest {

    @Test
    public void aSharedDeckLinkOpensTheDeckItNamesInMainActivity() {
        // The link DeckListFragment.shareDeck copies.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.deckshare.example/app-links/?collection=Spanish+Basics&deck=Greetings"));
        CustomSchemeActivity activity = Robolectric.buildActivity(CustomSchemeActivity.class, link).create().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Spanish Basics", started.getStringExtra("extras-collection"));
        assertEquals("Greetings", started.getStringExtra("extras-deck"));
        assertTrue(activity.isFinishing());
    }
}
