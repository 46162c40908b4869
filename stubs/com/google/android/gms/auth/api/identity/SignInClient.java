// Stand-in for Google Identity Services' SignInClient. There is no Google account here, so a
// sign-in intent is never granted: the task fails as Play services would without an account.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {

    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No Google account on this device")));
    }

    /**
     * Reads the credential a granted sign-in puts in its result intent. No sign-in is granted here,
     * so a result without one fails as Play services does.
     */
    public SignInCredential getSignInCredentialFromIntent(android.content.Intent data) throws ApiException {
        String token = data == null ? null : data.getStringExtra("sign_in_credential_id_token");
        if (token == null) {
            throw new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No sign-in credential in the result"));
        }
        return new SignInCredential(data.getStringExtra("sign_in_credential_id"), token);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
