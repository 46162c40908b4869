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

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
