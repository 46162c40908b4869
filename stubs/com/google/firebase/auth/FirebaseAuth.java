// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here). No user is
// signed in until a Google ID token signed by its issuer (GoogleIdTokens) is handed in, or a
// test's own call to signInForTest; no app code calls that.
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
     * Signs in the account a Google ID token was issued for, once its issuer's signature checks out
     * (GoogleIdTokens); any other credential fails and nobody is signed in, as Firebase answers a
     * credential it cannot verify.
     */
    public com.google.android.gms.tasks.Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String[] account = com.google.android.gms.auth.api.identity.GoogleIdTokens.verify(credential.idToken);
        if (account == null) {
            return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException(
                    "Firebase Auth cannot verify the credential"));
        }
        FirebaseUser user = new FirebaseUser(account[0], account[1].isEmpty() ? null : account[1], null);
        currentUser = user;
        return com.google.android.gms.tasks.Tasks.forResult(() -> user);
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
