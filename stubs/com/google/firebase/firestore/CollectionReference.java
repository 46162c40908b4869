// Part of the local Firestore replacement (see FirebaseFirestore): a collection is a folder.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionReference {
    final File folder;

    CollectionReference(File folder) {
        this.folder = folder;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(folder, documentPath);
    }

    /** Reads every document of the collection, ordered by id. */
    public Task<QuerySnapshot> get() {
        // The files are read on the calling thread and the task is already complete on return,
        // unlike Firestore's tasks, which finish later.
        try {
            List<DocumentSnapshot> documents = new ArrayList<>();
            File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    String name = file.getName();
                    documents.add(new DocumentSnapshot(name.substring(0, name.length() - 5), DocumentReference.read(file)));
                }
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
