/*
 * Continuation for SettingsCache.updateConfigValue. Resuming stores the result, sets the top bit
 * of label and re-enters updateConfigValue with null for both value arguments and itself as the
 * continuation.
 */
package app.settings;

import com.google.firebase.sessions.settings.SettingsCache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.settings.SettingsCache", f = "SettingsCache.kt", l = 119, m = "updateConfigValue")
public final class UpdateConfigValueContinuation<T> extends ContinuationImpl {
    public final SettingsCache owner;
    public int label;
    public Object result;

    public UpdateConfigValueContinuation(SettingsCache owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = (Object) result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateConfigValue(null, null, this);
    }
}
