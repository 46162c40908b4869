// Replacement for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): a
// small document store kept in a local folder, one folder per collection and one JSON file per
// document (<dir>/<collection>/<document id>.json). The folder is the system property
// "zalvefen.firestore.dir" (default: stubs/data/firestore under the working directory), which
// holds the "store" and "news" collections. It holds no "users" documents, so no role is
// granted unless a test's own call writes one (DocumentReference.set).
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {
    public static final String DIR_PROPERTY = "zalvefen.firestore.dir";

    final File root;

    FirebaseFirestore(File root) {
        this.root = root;
    }

    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore(new File(System.getProperty(DIR_PROPERTY, "stubs/data/firestore")));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(root, collectionPath));
    }
}
