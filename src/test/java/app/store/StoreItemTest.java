/*
 * Tests the store item screen opened from the market grid that MarketTestBase provides. open taps
 * an item and waits for the price to be bound. click presses a button and idles the main looper.
 * confirm answers the latest dialog. The tests cover installing, opening and deleting a free item,
 * buying a paid item with and without a recorded purchase, and sharing.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.market.MarketTestBase;
import app.norsaren.DeckViewModel;

import com.android.billingclient.api.BillingClient;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.ModuleEntity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The store item screen, opened from the market grid on the Firestore replacement's items; billing answers unpaid. */
public class StoreItemTest extends MarketTestBase {
    /**
     * Returns null when the deck is not stored; the install and delete waits rely on that.
     */
    ModuleEntity deck(String collection, String title) throws Exception {
        return bg(() -> db().deckDao().findByTitleAndIcon(collection, title));
    }

    /** Opens the item as the grid's tap does and waits until billing's answer has bound it. */
    StoreItemFragment open(MarketItem item) throws Exception {
        market.onItemSelected(item);
        // Idling lets the fragment transaction commit, so the lookup by tag finds the screen.
        shadowOf(Looper.getMainLooper()).idle();
        StoreItemFragment store = (StoreItemFragment) activity.getSupportFragmentManager().findFragmentByTag("product-fragment");
        // The price text stays empty until billing's answer binds the item.
        await(() -> price(store).length() > 0);
        return store;
    }

    static String price(StoreItemFragment store) {
        return ((TextView) store.ui.rootView.findViewById(R.id.store_price)).getText().toString();
    }

    static void click(StoreItemFragment store, int button) {
        store.ui.rootView.findViewById(button).performClick();
        // Idling runs the work the click posted to the main looper, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the most recent dialog, so it must follow the click that
     * shows one.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aFreeItemInstallsOpensAndDeletes() throws Exception {
        StoreItemFragment store = open(item("spanish_basics"));
        assertEquals("Free", price(store));
        click(store, R.id.store_install);
        confirm();
        // deck declares a checked exception, which the condition lambda rethrows unchecked.
        await(() -> { try { return deck("Spanish Basics", "Greetings") != null; } catch (Exception e) { throw new RuntimeException(e); } });
        click(store, R.id.store_open);
        // Scoped to the activity, the provider returns the ViewModel instance the open button
        // filled.
        DeckViewModel decks = new ViewModelProvider(activity).get(DeckViewModel.class);
        await(() -> decks.liveData.getValue() != null);
        assertEquals(deck("Spanish Basics", "Greetings").id, decks.liveData.getValue().id);
        click(store, R.id.store_delete);
        confirm();
        await(() -> { try { return deck("Spanish Basics", "Greetings") == null; } catch (Exception e) { throw new RuntimeException(e); } });
    }

    @Test
    public void aPaidItemIsOwnedOnlyOnceBillingHasThePurchase() throws Exception {
        MarketItem capitals = item("world_capitals");
        StoreItemFragment store = open(capitals);
        assertEquals("$199", price(store));
        click(store, R.id.store_buy);
        // A fixed wait of about half a second, since nothing should change here and there is no
        // condition to wait for.
        for (int i = 0; i < 50; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        assertEquals("$199", price(store));
        assertNull(deck("World Capitals", "Europe"));

        // Once this purchase is set, the second buy turns the price to "Owned" and installs the
        // item's deck.
        BillingClient.setPurchase("world_capitals", BillingClient.ProductType.INAPP);
        click(store, R.id.store_buy);
        await(() -> price(store).equals("Owned"));
        await(() -> { try { return deck("World Capitals", "Europe") != null; } catch (Exception e) { throw new RuntimeException(e); } });
        activity.getSupportFragmentManager().popBackStackImmediate();
        // A freshly opened screen for the same item shows "Owned" too, so ownership is not kept
        // only in the popped fragment.
        assertEquals("Owned", price(open(capitals)));
    }

    @Test
    public void shareOpensTheItemsLink() throws Exception {
        StoreItemFragment store = open(item("spanish_basics"));
        // Share is handled and starts an activity whose data is the item's app link, built from
        // the item id.
        assertTrue(store.onOptionsItemSelected(new RoboMenuItem(R.id.share)));
        assertEquals(Uri.parse("https://www.deckshare.example/app-links/?market=spanish_basics"),
                shadowOf(activity.getApplication()).getNextStartedActivity().getData());
    }
}
