// Part of the local Firestore replacement (see FirebaseFirestore): a document is a JSON file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class DocumentReference {
    private final File folder;
    private final String id;

    DocumentReference(File folder, String id) {
        this.folder = folder;
        this.id = id;
    }

    static Map<String, Object> read(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType());
        }
    }

    /** A missing document reads as a snapshot that does not exist. */
    public Task<DocumentSnapshot> get() {
        File file = new File(folder, id + ".json");
        try {
            return Tasks.forResult(new DocumentSnapshot(id, file.isFile() ? read(file) : null));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Writes the document; no app code calls it (tests use it to put a user's role in "users"). */
    public Task<Void> set(Map<String, Object> data) {
        try {
            Files.createDirectories(folder.toPath());
            try (Writer writer = Files.newBufferedWriter(new File(folder, id + ".json").toPath(), StandardCharsets.UTF_8)) {
                new Gson().toJson(data, writer);
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
