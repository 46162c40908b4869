// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here). No user is
// signed in until a test's own call to signInForTest; no app code calls it.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * No Firebase project can be reached here to verify a Google ID token, so the sign-in fails
     * and nobody is signed in, as Firebase answers a credential it cannot check.
     */
    public com.google.android.gms.tasks.Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException(
                "Firebase Auth is not reachable: cannot verify the " + credential.getProvider() + " credential"));
    }

    public void signOut() {
        currentUser = null;
    }

    /** Test-only: signs a user in, as a completed Google sign-in would. */
    public FirebaseUser signInForTest(String email, String displayName, String photoUrl) {
        currentUser = new FirebaseUser(email, displayName, photoUrl);
        return currentUser;
    }
}
