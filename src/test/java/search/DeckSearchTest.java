package search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalvefen.android.Started;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.screens.MainActivity;

import org.junit.Test;

import ui.home.HomeFragment;

/** Issue 9: a search typed on the home screen opens the deck search, which pages the matching decks. */
public class DeckSearchTest extends DbTestBase {

    @Test
    public void aHomeSearchListsTheMatchingDecks() throws Exception {
        MainActivity activity = Started.main(new Intent());
        ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("landing-fragment")).onQueryChanged("Sample");
        SearchFragment search = null;
        for (int i = 0; i < 3000 && (search == null || search.searchView == null || search.searchView.adapter.getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("deck-search-fragment");
        }
        assertEquals(1, search.searchView.adapter.getItemCount());
    }
}
