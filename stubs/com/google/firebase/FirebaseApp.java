// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common is not served here):
// the one default app that the other Firebase stand-ins are built for.
package com.google.firebase;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) defaultApp = new FirebaseApp();
        return defaultApp;
    }
}
