package org.eu.thedoc.basemodule.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eu.thedoc.basemodule.databases.models.dictionary.WordModel;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.DictionaryServer;

@RunWith(RobolectricTestRunner.class)
public class WordLookupTest {
    private static DictionaryServer server;
    private final List<Object> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = DictionaryServer.start(new File("stubs/data/dictionary.json"), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private void lookUp(String word) {
        WordLookupTask task = new WordLookupTask();
        task.addListener(new WordLookupTask.WordListener() {
            @Override public void onWordLoaded(WordModel model) { results.add(model); }
            @Override public void onNoResult() { results.add("no result"); }
            @Override public void onMessage(String message) { results.add(message); }
        });
        new WordLookupRunnable(task, word).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void foundWordComesWithItsMeanings() {
        lookUp("Hello");
        WordModel model = (WordModel) results.get(0);
        assertEquals("hello", model.getWord());
        assertEquals("exclamation", model.getMeanings().get(0).getPartOfSpeech());
        assertEquals("hello there, Katie!", model.getMeanings().get(0).getDefinitions().get(0).getExample());
    }

    @Test
    public void unknownWordGivesNoResult() {
        lookUp("qwertyuiop");
        assertEquals(List.of("no result"), results);
    }
}
