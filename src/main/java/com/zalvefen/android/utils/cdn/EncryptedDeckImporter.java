package com.zalvefen.android.utils.cdn;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvefen.android.databases.models.Command;

import org.eu.thedoc.basemodule.common.ListenerTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import timber.log.Timber;

/**
 * Downloads deck packages from the CDN and reads their commands. A package is the zip the app's
 * own export writes: decks/*.json, each a JSON list of commands, beside an images folder. The
 * commands are applied by CdnActionTask (kind 0) and FileSaveTask; listeners hear of the import on
 * the main thread.
 */
public final class EncryptedDeckImporter extends ListenerTask<EncryptedDeckImporter.ImportListener> {

    public interface ImportListener extends ListenerTask.Listener {
        void onImportComplete();
    }

    /** The listener calls of MainActivity (register) and StoreItemFragment (registerListener). */
    public void register(ImportListener listener) {
        addListener(listener);
    }

    public void unregister(ImportListener listener) {
        removeListener(listener);
    }

    public void registerListener(ImportListener listener) {
        addListener(listener);
    }

    public void unregisterListener(ImportListener listener) {
        removeListener(listener);
    }

    /** Downloads file from the CDN and returns the commands of its decks, in file-name order. */
    public List<Command> download(String file) throws IOException {
        String url = CdnUrl.resolve(file);
        if (url == null) throw new FileNotFoundException("No file for this item");
        Timber.d("downloading %s", url);
        File temp = Files.createTempFile("cdn", ".zip").toFile();
        File folder = Files.createTempDirectory("cdn").toFile();
        URLConnection connection = new URL(url).openConnection();
        HttpURLConnection http = connection instanceof HttpURLConnection ? (HttpURLConnection) connection : null;
        try {
            if (http != null && http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new FileNotFoundException("Can't download " + file + ": HTTP " + http.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            try (ZipFile zip = new ZipFile(temp)) {
                zip.extractAll(folder.getAbsolutePath());
            }
            File[] decks = new File(folder, "decks").listFiles();
            if (decks == null) throw new IOException(file + " holds no decks");
            Arrays.sort(decks);
            List<Command> commands = new ArrayList<>();
            for (File deck : decks) {
                if (!deck.getName().endsWith(".json")) continue;
                String json = new String(Files.readAllBytes(deck.toPath()), StandardCharsets.UTF_8);
                List<Command> list = new Gson().fromJson(json, new TypeToken<List<Command>>() {}.getType());
                if (list != null) commands.addAll(list);
            }
            return commands;
        } finally {
            if (http != null) http.disconnect();
            temp.delete();
            delete(folder);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
