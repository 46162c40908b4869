/*
 * Continuation for SessionsSettings.updateSettings. On resume it stores the result, sets the top
 * bit of label and calls updateSettings again with itself, so the resumed call sees the saved
 * result and label.
 */
package app.settings;

import com.google.firebase.sessions.settings.SessionsSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.settings.SessionsSettings", f = "SessionsSettings.kt", l = {138, 139}, m = "updateSettings")
public final class SessionsUpdateContinuation extends ContinuationImpl {
    public final SessionsSettings settingsOwner;
    public SessionsSettings sessions;
    public int label;
    public java.lang.Object result;

    public SessionsUpdateContinuation(SessionsSettings settingsOwner, ContinuationImpl continuation) {
        super(continuation);
        this.settingsOwner = settingsOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = (Object) result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower label bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.settingsOwner.updateSettings(this);
    }
}
