// Stand-in for Google Identity Services' SignInClient. A sign-in intent is granted only when this
// device holds a Google account (AccountManager, type "com.google"); it opens Play services' sign-in
// screen, whose answer carries the picked account's ID token, signed by the issuer (GoogleIdTokens).
// Without an account the task fails as Play services does.
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public class SignInClient {
    static final String ACCOUNT_TYPE = "com.google";

    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        if (AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).length == 0) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No Google account on this device")));
        }
        Intent screen = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
        return Tasks.forResult(PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Test-only: what Play services' sign-in screen answers when the user picks this account of the
     * device, as a completed sign-in would.
     */
    public static Intent resultForTest(Context context, Account account, String displayName) {
        if (!Arrays.asList(AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)).contains(account)) {
            throw new IllegalArgumentException(account + " is not a Google account of this device");
        }
        return new Intent().putExtra("sign_in_credential_id_token", GoogleIdTokens.sign(account.name, displayName));
    }

    /** Reads the credential a granted sign-in puts in its result intent; a result without one fails as Play services does. */
    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        String token = data == null ? null : data.getStringExtra("sign_in_credential_id_token");
        if (token == null) {
            throw new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No sign-in credential in the result"));
        }
        return new SignInCredential(token);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
