package app.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.zalvefen.android.databases.models.UserAccount;

import profile.MainPresenter;
import timber.log.Timber;

/**
 * Kind 2: the profile's role lookup of a signed-in user in Firestore users/{email}. The stored
 * "role" sets the account's level; a user without one stays "normal-user". On failure the user is
 * left as it was and only a warning is logged.
 */
public final class ProfileCompletionListener implements OnCompleteListener<DocumentSnapshot> {
    public final int kind;
    public final MainPresenter.MainView view;
    public final FirebaseUser user;

    public ProfileCompletionListener(int kind, MainPresenter.MainView view, FirebaseUser user) {
        this.kind = kind;
        this.view = view;
        this.user = user;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (!task.isSuccessful()) {
            Timber.w("get-user-role-task failed");
            return;
        }
        DocumentSnapshot result = task.getResult();
        String role = "normal-user";
        if (result.contains("role") && result.getString("role") != null) {
            role = result.getString("role");
            Timber.i("role %s", role);
        }
        UserAccount account = new UserAccount(user.getDisplayName(), user.getEmail(), role);
        if (user.getPhotoUrl() != null) {
            account.photoUrl = user.getPhotoUrl().toString();
        }
        account.paid = true;
        view.onUserChanged(account);
    }
}
