/*
 * Runs on a worker thread. It builds the lookup address from a system property plus the trimmed,
 * percent-encoded word, fetches it, and has Gson parse the body as a list of WordModel, keeping
 * only the first entry. The result is captured in a final local and posted to the main-thread
 * executor. It is null after a non-200 status, an empty or null list, or any exception. On the
 * main thread, each listener in the task's set gets exactly one callback, either onWordLoaded or
 * onNoResult.
 */
package org.eu.thedoc.basemodule.tasks;

import org.eu.thedoc.basemodule.databases.models.dictionary.WordModel;

import app.files.AppExecutors;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Looks the word up at the dictionary address (system property "zalvefen.dictionary.url") and
 * hands the first entry to the task's listeners as onWordLoaded; a word the dictionary does not
 * know, or a failed lookup, reaches them as onNoResult. Listeners are called on the main thread.
 */
public final class WordLookupRunnable implements Runnable {
    public static final String URL_PROPERTY = "zalvefen.dictionary.url";

    public final WordLookupTask task;
    public final String word;

    public WordLookupRunnable(WordLookupTask task, String word) {
        this.task = task;
        this.word = word;
    }

    @Override
    public void run() {
        WordModel model = null;
        try {
            // The default applies only when the property is unset; the encoded word is appended
            // with no separator, so the base must already end in one.
            String address = System.getProperty(URL_PROPERTY, "http://localhost:8081/api/v2/entries/en/");
            // URLEncoder uses form encoding, which turns spaces into '+'; swapping '+' for %20
            // gives path encoding. Example: " ice cream " trims to "ice cream", encodes to
            // "ice+cream", then becomes "ice%20cream". A literal '+' in the word was already
            // encoded as %2B, so the replace leaves it alone.
            URL url = new URL(address + URLEncoder.encode(word.trim(), "UTF-8").replace("+", "%20"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                // Any other status leaves model null, so listeners get onNoResult; a network
                // failure makes getResponseCode throw, and the outer catch handles it.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        // The type from WordListTypeToken tells Gson the list's element type, so
                        // the elements come back as WordModel.
                        List<WordModel> entries = new Gson().fromJson(reader, new WordListTypeToken().getType());
                        // Gson returns null for an empty body; both null and an empty array mean
                        // the word is unknown.
                        if (entries != null && !entries.isEmpty()) {
                            model = entries.get(0);
                        }
                    }
                }
            } finally {
                // Runs whether parsing succeeded or threw.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Every failure, including a malformed address or bad JSON, ends here, so listeners
            // are still notified, with onNoResult.
            Timber.w(e, "word-lookup failed %s", word);
        }
        // The lambda needs an effectively final copy of model.
        final WordModel result = model;
        AppExecutors.getInstance().mainThreadExecutor().execute(() -> {
            // The raw casts treat each element of the task's listener set as a WordListener; any
            // other element type throws ClassCastException on the main thread.
            for (Iterator iterator = Collections.unmodifiableSet((Set) task.listeners).iterator(); iterator.hasNext(); ) {
                WordLookupTask.WordListener listener = (WordLookupTask.WordListener) iterator.next();
                if (result != null) {
                    listener.onWordLoaded(result);
                } else {
                    listener.onNoResult();
                }
            }
        });
    }
}
