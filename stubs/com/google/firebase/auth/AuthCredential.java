// Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served here): the Google ID
// token a sign-in hands to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
