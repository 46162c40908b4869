/*
 * Starts a CdnServer that serves files from stubs/data/cdn, then runs CdnActionTask on the
 * importer's executor for an archive it holds and for one it does not. After the first import, the
 * deck and its three cards must be in the database, looked up by title and collection name. The
 * second import must reach the listener as a message that names an HTTP 404. The server is stopped
 * in the finally block, so a failed assertion does not leave it running.
 */
package com.zalvefen.android.utils.cdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.ModuleEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import servers.CdnServer;

public class CdnImportTest extends DbTestBase {

    @Test
    public void aMarketItemsFileIsDownloadedFromTheCdnAndImported() throws Exception {
        CdnServer cdn = CdnServer.start(new File("stubs/data/cdn"), 0);
        try {
            EncryptedDeckImporter importer = new EncryptedDeckImporter();
            List<String> heard = new ArrayList<>();
            importer.addListener(new EncryptedDeckImporter.ImportListener() {
                @Override public void onImportComplete() { heard.add("complete"); }
                @Override public void onMessage(String message) { heard.add(message); }
            });
            // Runs on the importer's own executor, and the local await idles the main looper until
            // a result is heard.
            importer.executor.execute(new CdnActionTask(importer, db(), "spanish-basics.zip", 0));
            await(heard);
            assertEquals(List.of("complete"), heard);
            // The deck is found by its title and by "Greetings", the value passed in the icon
            // position.
            ModuleEntity deck = bg(() -> db().deckDao().findByTitleAndIcon("Spanish Basics", "Greetings"));
            assertEquals(3, (int) bg(() -> db().cardDao().countCardsInDeck(deck.getId())));
            assertEquals("Hello", bg(() -> db().cardDao().findByQuestion("Hola", deck.getId())).answer);

            // A file the CDN doesn't hold imports nothing and reaches the listeners as a message.
            heard.clear();
            importer.executor.execute(new CdnActionTask(importer, db(), "missing.zip", 0));
            await(heard);
            // The message itself is the assertion text, so a failure shows what was actually
            // heard.
            assertTrue(heard.get(0), heard.get(0).contains("HTTP 404"));
        } finally {
            cdn.stop();
        }
    }

    /**
     * Waits up to 3000 × 10 ms for the first entry and does not fail on its own; a timeout
     * surfaces in the assertions that follow.
     */
    private static void await(List<String> heard) throws InterruptedException {
        for (int i = 0; i < 3000 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
