// Stand-in for Google's ID-token issuer: Google signs the ID token of an account a user picked in
// its sign-in screen, and Firebase Auth checks that signature before it signs the user in. Here the
// issuer's key is made afresh in each process, so only a token this issuer signed passes the check.
package com.google.android.gms.auth.api.identity;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class GoogleIdTokens {
    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    private GoogleIdTokens() {}

    /** The token of an account: its e-mail and display name, then the issuer's signature of both. */
    static String sign(String email, String displayName) {
        String payload = encode(email.getBytes(StandardCharsets.UTF_8)) + "."
                + encode((displayName == null ? "" : displayName).getBytes(StandardCharsets.UTF_8));
        return payload + "." + encode(mac(payload));
    }

    /** The e-mail and display name a token was signed for, or null when the signature is not the issuer's. */
    public static String[] verify(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.", -1);
        if (parts.length != 3) return null;
        byte[] signature = Base64.decode(parts[2], FLAGS);
        if (!MessageDigest.isEqual(signature, mac(parts[0] + "." + parts[1]))) return null;
        return new String[] {decode(parts[0]), decode(parts[1])};
    }

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    private static byte[] mac(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(payload.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, FLAGS);
    }

    private static String decode(String text) {
        return new String(Base64.decode(text, FLAGS), StandardCharsets.UTF_8);
    }
}
