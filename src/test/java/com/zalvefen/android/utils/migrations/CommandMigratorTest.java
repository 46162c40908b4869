/*
 * Reads the bundled command list from the app's assets as UTF-8 text and parses it with Gson. It
 * then hands the list to CommandMigrator.processCommands twice and queries the collection, deck
 * and card tables to check the result.
 */
package com.zalvefen.android.utils.migrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.Command;
import com.zalvefen.android.databases.models.ModuleEntity;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The stored-command migration: the bundled commands build the catalogue, and a second run adds nothing. */
public class CommandMigratorTest extends DbTestBase {
    @Test
    public void bundledCommandsCreateCollectionDeckAndCardOnce() throws Exception {
        String json = new String(RuntimeEnvironment.getApplication().getAssets().open("commands/143.json").readAllBytes(), StandardCharsets.UTF_8);
        List<Command> commands = new Gson().fromJson(json, new CommandListType().getType());
        Database db = db();
        // Both runs happen in one wrapped call; if the second run inserted again, the card count
        // checked below would be 2 instead of 1.
        bg(() -> { CommandMigrator.processCommands(db, commands); CommandMigrator.processCommands(db, commands); return null; });
        assertNotNull(bg(() -> db.collectionDao().findCollection("Sample")));
        ModuleEntity deck = bg(() -> db.deckDao().findByTitleAndIcon("Sample", "Sample deck"));
        // The deck entity keeps its title in the collection field, which is why "Sample deck" is
        // compared there.
        assertEquals("Sample deck", deck.collection);
        assertEquals(1, (int) bg(() -> db.cardDao().countCardsInDeck(deck.getId())));
    }
}
