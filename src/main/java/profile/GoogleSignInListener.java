/*
 * Reacts to a sign-in task. onComplete runs for success, failure and cancellation alike and always
 * calls updateUI with null, while onFailure also shows an error message on the fragment.
 */
package profile;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class GoogleSignInListener implements OnCompleteListener<Void>, OnFailureListener {
    public final ProfileFragment owner;

    public GoogleSignInListener(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public void onComplete(Task task) {
        this.owner.updateUI(null);
    }

    @Override
    public void onFailure(Exception e) {
        this.owner.onMessage("Google Sign-in failed");
    }
}
