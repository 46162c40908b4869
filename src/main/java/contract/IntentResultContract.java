/*
 * Forwards both steps of the androidx StartIntentSenderForResult contract unchanged: the request
 * becomes the launch Intent, and the returned code and data become an ActivityResult.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Launches the sign-in client's IntentSender and hands back its result, as the profile's result
 * launcher needs it.
 */
public final class IntentResultContract extends ActivityResultContract<IntentSenderRequest, ActivityResult> {
    private final ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();

    @Override
    public Intent createIntent(Context context, IntentSenderRequest input) {
        return contract.createIntent(context, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The result code and data come back together in one ActivityResult, so a cancelled launch
        // still gives the caller a result to inspect.
        return contract.parseResult(resultCode, intent);
    }
}
