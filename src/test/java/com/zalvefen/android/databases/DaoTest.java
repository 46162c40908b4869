/*
 * Stores, reads, changes and removes rows through each DAO of the database from DbTestBase, with
 * one test per table family. Single calls run through bg, which returns the DAO result to the
 * test. Paged or observed queries are read as lists through page. Each test inserts rows it builds
 * itself and ends with a delete or update whose effect it checks.
 */
package com.zalvefen.android.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.News;
import com.zalvefen.android.databases.models.SavedNote;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One store/find/update/delete/bookmark/paged-search pass per DAO family. */
public class DaoTest extends DbTestBase {
    @Test
    public void collections() throws Exception {
        CollectionEntity c = new CollectionEntity();
        c.title = "Spanish";
        c.category = "lang";
        c.level = 2;
        // insert returns the new row id as a Long; the cast unboxes it and narrows it to the int
        // ids the other DAO methods take.
        int id = (int) (long) bg(() -> db().collectionDao().insert(c));
        assertTrue(bg(() -> db().collectionDao().existsByTitle("Spanish")));
        bg(() -> db().collectionDao().setBookmark(id, true));
        bg(() -> db().collectionDao().updateIcon(id, "spain.png"));
        CollectionEntity found = bg(() -> db().collectionDao().getById(id));
        assertTrue(found.bookmark);
        assertEquals("spain.png", found.image);
        // The filter pan is found inside Spanish, so title search matches within the text, not
        // only at its start.
        assertEquals(1, page(db().collectionDao().pageByTitle("pan")).size());
        assertEquals(1, page(db().collectionDao().observeByTitleAndCategory("pan", "lang")).size());
        // With the same title filter and another category, the category narrows the result to
        // nothing.
        assertEquals(0, page(db().collectionDao().observeByTitleAndCategory("pan", "music")).size());
        bg(() -> db().collectionDao().delete(found));
        assertFalse(bg(() -> db().collectionDao().existsByTitle("Spanish")));
    }

    @Test
    public void decks() throws Exception {
        ModuleEntity d = new ModuleEntity();
        d.title = "Spanish"; // the collection column
        d.collection = "Verbs"; // the title column
        d.category = "grammar";
        d.level = 3;
        int id = (int) (long) bg(() -> db().deckDao().insert(d));
        // Both lookups take Spanish and then Verbs, the values stored in title and collection.
        assertTrue(bg(() -> db().deckDao().existsByTitleAndIcon("Spanish", "Verbs")));
        assertEquals(id, bg(() -> db().deckDao().findByTitleAndIcon("Spanish", "Verbs")).getId());
        bg(() -> db().deckDao().setBookmark(id, true));
        bg(() -> db().deckDao().updateTimestamp(id, 1234L));
        ModuleEntity found = bg(() -> db().deckDao().findById(id));
        assertTrue(found.bookmark);
        // updatedAt is a boxed Long, hence the comparison with Long.valueOf.
        assertEquals(Long.valueOf(1234L), found.updatedAt);
        // Of the deck's stored values, only the category grammar contains gramm.
        List<ModuleEntity> bookmarked = page(db().deckDao().pageBookmarked(10, "gramm"));
        assertEquals("Verbs", bookmarked.get(0).collection);
        assertEquals(1, bg(() -> db().deckDao().countDecks("Spanish")).intValue());
        assertEquals(Arrays.asList("Verbs"), bg(() -> db().deckDao().getAllTitles()));
        // deleteDeck returns nothing, so the block returns null to give bg a value.
        bg(() -> { db().deckDao().deleteDeck("Spanish", "Verbs"); return null; });
        assertNull(bg(() -> db().deckDao().findById(id)));
    }

    @Test
    public void cards() throws Exception {
        ModuleEntity d = new ModuleEntity();
        d.title = "Spanish";
        d.collection = "Verbs";
        int deckId = (int) (long) bg(() -> db().deckDao().insert(d));
        Card card = new Card();
        card.question = "hablar";
        card.answer = "to speak";
        card.deckId = deckId;
        int id = (int) (long) bg(() -> db().cardDao().insert(card));
        assertTrue(bg(() -> db().cardDao().existsByQuestionAndDeck("hablar", deckId)));
        bg(() -> { db().cardDao().updateBookmark(id, true); return null; });
        assertTrue(bg(() -> db().cardDao().getCardById(id)).bookmark);
        assertEquals(1, bg(() -> db().cardDao().countCardsInDeck(deckId)).intValue());
        // Given the deck id, this query yields the one card stored above.
        assertEquals("hablar", ((Card) page(db().cardDao().observeCardById(deckId)).get(0)).question);
        List<SavedNote> hits = page(db().cardDao().pagedCardsByQuery("Verbs", true));
        // Searching for Verbs, the deck's collection value, returns the card with the deck's title
        // value Spanish in collectionTitle.
        assertEquals("Spanish", hits.get(0).collectionTitle);
        bg(() -> db().cardDao().deleteByDeck(deckId));
        assertNull(bg(() -> db().cardDao().findByQuestion("hablar", deckId)));
    }

    @Test
    public void annotations() throws Exception {
        DeckRecord a = new DeckRecord();
        a.annotation = "irregular";
        // Card 5 and deck 7 are bare numbers with no matching rows; the annotation table stores
        // them as given.
        a.cardId = 5;
        a.deckId = 7;
        int id = (int) (long) bg(() -> db().annotationDao().insert(a));
        // get looks annotations up by card id.
        assertEquals("irregular", bg(() -> db().annotationDao().get(5)).get(0).annotation);
        assertEquals(Arrays.asList(id), bg(() -> db().annotationDao().getIds()));
        // regul is found inside irregular, within deck 7.
        assertEquals(1, page(db().annotationDao().getDeckPaging(7, "regul")).size());
        bg(() -> db().annotationDao().updateAll(new ArrayList<>(Arrays.asList(id))));
        // Once updateAll has run on the id, getIds no longer returns it.
        assertTrue(bg(() -> db().annotationDao().getIds()).isEmpty());
    }

    @Test
    public void modules() throws Exception {
        ItemRecord m = new ItemRecord();
        m.title = "Languages";
        m.level = 1;
        int id = (int) (long) bg(() -> db().moduleDao().insert(m));
        bg(() -> db().moduleDao().updateBookmark(id, true));
        // After the bookmark update, the found module reports writable.
        assertTrue(bg(() -> db().moduleDao().findModule("Languages")).writable);
        List<ItemRecord> paged = page(db().moduleDao().pagingByTitle("Lang"));
        assertEquals("Languages", paged.get(0).title);
        // deleteByTitle returns the number of rows removed: one here, and zero for an absent
        // title, as the upgrade test shows.
        assertEquals(1, bg(() -> db().moduleDao().deleteByTitle("Languages")).intValue());
        assertNull(bg(() -> db().moduleDao().findModule("Languages")));
    }

    @Test
    public void marketItems() throws Exception {
        MarketItem free = new MarketItem();
        free.setProductId("p1");
        free.setTitle("Basics");
        MarketItem paid = new MarketItem();
        paid.setProductId("p2");
        paid.setTitle("Advanced");
        // Only p2 gets a price; p1 keeps its default.
        paid.setPrice(300);
        bg(() -> db().marketItemDao().insertAll(Arrays.asList(free, paid)));
        assertEquals(2L, (long) bg(() -> db().marketItemDao().count()));
        assertEquals("Advanced", bg(() -> db().marketItemDao().findByProductId("p2")).getTitle());
        assertEquals(2, bg(() -> db().marketItemDao().getTitles()).size());
        // With an empty filter both items qualify, and the two paged queries put a different item
        // first: Basics by module, Advanced by title.
        assertEquals("Basics", ((MarketItem) page(db().marketItemDao().pagedByModule("")).get(0)).getTitle());
        assertEquals("Advanced", ((MarketItem) page(db().marketItemDao().pagedByTitle("")).get(0)).getTitle());
        // The row is read back by product id, and that stored object is passed to delete.
        MarketItem basics = bg(() -> db().marketItemDao().findByProductId("p1"));
        bg(() -> db().marketItemDao().delete(basics));
        assertEquals(1L, (long) bg(() -> db().marketItemDao().count()));
    }

    @Test
    public void news() throws Exception {
        News shown = new News();
        shown.setMessage("new decks");
        News hidden = new News();
        hidden.setMessage("old");
        // Hidden news is left out of newsFlow, as the one-item feed below shows.
        hidden.setHidden(true);
        bg(() -> db().newsDao().insertAll(Arrays.asList(shown, hidden)));
        assertEquals(2L, (long) bg(() -> db().newsDao().count()));
        List<News> feed = page(db().newsDao().newsFlow());
        assertEquals(1, feed.size());
        bg(() -> db().newsDao().deleteAllModels(feed));
        // Deleting the feed's one item leaves the hidden row in place, so the count drops from 2
        // to 1.
        assertEquals(1L, (long) bg(() -> db().newsDao().count()));
    }
}
