/*
 * Base for market screen tests. Before each test it starts a CDN server over stubs/data/cdn,
 * launches MainActivity, switches the bottom bar to the market tab and waits until the market
 * fragment has a view and both store items are loaded. After each test it clears billing purchases
 * and stops the server. Subclasses use the fields set here and look items up by product id.
 */
package app.market;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.screens.MainActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import servers.CdnServer;

/** The market screen from the bottom bar, over the Firestore replacement's two items and the CDN stand-in. */
public abstract class MarketTestBase extends DbTestBase {
    protected CdnServer cdn;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected MarketFragment market;

    @Before
    public void openMarket() throws Exception {
        cdn = CdnServer.start(new File("stubs/data/cdn"), 0);
        // From the home screen, so the initializer's move to home can't replace the market.
        controller = Started.controller(new Intent());
        activity = controller.get();
        activity.bottomNav.setSelectedItemId(R.id.fragment_increase);
        // The condition also stores the fragment; binding stays null until its view exists, so it
        // is checked before the adapter is read.
        await(() -> (market = (MarketFragment) activity.getSupportFragmentManager().findFragmentByTag("market-fragment")) != null
                && market.binding != null && market.binding.adapter.getItemCount() == 2);
    }

    @After
    public void stop() {
        BillingClient.clearPurchases();
        cdn.stop();
    }


    /**
     * Throws rather than returning null, so a missing id fails the test with that id as its
     * message.
     */
    protected MarketItem item(String productId) {
        for (Object item : market.binding.adapter.snapshot().getItems()) {
            if (((MarketItem) item).getProductId().equals(productId)) return (MarketItem) item;
        }
        throw new AssertionError(productId);
    }
}
