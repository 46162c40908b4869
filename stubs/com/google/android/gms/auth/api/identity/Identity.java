// Stand-in for Google Identity Services' Identity entry point (play-services-auth): hands out the
// stand-in SignInClient.
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    private Identity() {}

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
