/*
 * Checks that the market's item query obeys the search text and the filter or sort key. Three
 * items are inserted through MarketItemDao on a background thread, then each query runs a
 * LazyQueryTask, loads one page and compares the titles in order.
 */
package app.events;

import static org.junit.Assert.assertEquals;

import androidx.paging.PagingSource;

import app.cards.LazyQueryTask;

import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.MarketItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The market's search text and filter/sort chips select the items of MarketItemDao. */
public class MarketSearchTest extends DbTestBase {

    static MarketItem item(String id, String title, int price) {
        MarketItem item = new MarketItem();
        item.setProductId(id);
        item.setTitle(title);
        item.setTags("");
        item.setPrice(price);
        return item;
    }

    /**
     * Builds the search event from the text and key, treats the task's result as a paging source
     * and returns the loaded page's titles in query order.
     */
    List<String> titles(String query, String filter) throws Exception {
        List<MarketItem> page = bg(() -> page((PagingSource) new LazyQueryTask(new SearchEventBus.SearchEvent(query, filter), db().marketItemDao(), 1).invoke()));
        List<String> titles = new ArrayList<>();
        for (MarketItem item : page) titles.add(item.getTitle());
        return titles;
    }

    @Test
    public void filtersSortsAndSearchesTheItems() throws Exception {
        bg(() -> db().marketItemDao().insertAll(Arrays.asList(item("a", "Spanish", 0), item("b", "Capitals", 199), item("c", "Art", 99))));
        assertEquals(List.of("Art", "Capitals", "Spanish"), titles("", "filter-all"));
        assertEquals(List.of("Spanish"), titles("", "filter-free"));
        assertEquals(List.of("Art", "Capitals"), titles("", "filter-paid"));
        // Prices 199, 99 and 0 give Capitals, Art, Spanish, so this key orders by price from
        // highest down, while the filter keys order by title.
        assertEquals(List.of("Capitals", "Art", "Spanish"), titles("", "sort-by-price"));
        assertEquals(List.of("Capitals"), titles("Cap", "filter-paid"));
    }
}
