/*
 * Checks that RefreshTask stores fetched rows and tells its loader's listener, against Firestore
 * read from the stub data directory. One task runs for a ProductLoader with the market item DAO.
 * Two more run for a MarketLoader with the news DAO. Every listener callback appends to the shared
 * heard list, so the final equality checks the order of events and that no message arrived.
 */
package app.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.market.MarketLoader;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.News;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RefreshTaskTest extends DbTestBase {

    @Test
    public void theMarketAndTheNewsAreStoredAndOnlyNewNewsIsHandedOn() throws Exception {
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, "stubs/data/firestore");
        ProductLoader products = new ProductLoader();
        // Product success adds a string, news refreshes add the item count and messages add their
        // text, all in arrival order.
        List<Object> heard = new ArrayList<>();
        products.register(new ProductLoader.ProductListener() {
            @Override public void onRefreshProductsSuccess() { heard.add("products"); }
            @Override public void onMessage(String message) { heard.add(message); }
        });
        products.executor.execute(new RefreshTask(products, db().marketItemDao(), FirebaseFirestore.getInstance(), 0));
        // await returns on timeout as well, so the assertions that follow are what fail when
        // nothing arrives.
        await(heard, 1);
        assertEquals("products", heard.get(0));
        assertEquals(2L, (long) bg(() -> db().marketItemDao().count()));

        MarketLoader news = new MarketLoader();
        news.register(new MarketLoader.MarketLoaderListener() {
            @Override public void onNewsRefreshed(ArrayList<News> items) { heard.add(items.size()); }
            @Override public void onMessage(String message) { heard.add(message); }
        });
        // Each run waits for one more entry than the last: two entries after the first run, three
        // after the second.
        for (int run = 0; run < 2; run++) {
            news.executor.execute(new RefreshTask(news, db().newsDao(), FirebaseFirestore.getInstance(), 2));
            await(heard, 2 + run);
        }
        // The second refresh finds the item already stored: nothing new is handed on or stored.
        assertEquals(List.of("products", 1, 0), heard);
        // Two refreshes of the same news item leave a single stored row.
        assertEquals(1L, (long) bg(() -> db().newsDao().count()));
    }

    /**
     * Polls up to 3000 times with a 10 ms sleep, about 30 seconds. Each pass idles the main looper
     * so work posted to it runs. It gives up silently when time runs out.
     */
    private static void await(List<Object> heard, int size) throws InterruptedException {
        for (int i = 0; i < 3000 && heard.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
