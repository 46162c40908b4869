package auth2;

import com.google.android.gms.internal.firebase_auth_api.zzagw;
import com.google.firebase.auth.FirebaseUser;

// Callback that receives an auth response together with its user.
public interface UserCallback {
    void onUserResult(zzagw response, FirebaseUser user);
}
