/*
 * Continuation for RemoteSettings.updateSettings. Resuming stores the result, sets the top bit of
 * label and calls updateSettings again with itself. The remoteSettings and updateResult fields are
 * public and mutable, and this class never touches them.
 */
package app.settings;

import app.update.UpdateResult;

import com.google.firebase.sessions.settings.RemoteSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings", f = "RemoteSettings.kt", l = {170, 76, 94}, m = "updateSettings")
public final class UpdateSettingsContinuation extends ContinuationImpl {
    public final RemoteSettings outer;
    public Object remoteSettings;
    public UpdateResult updateResult;
    public int label;
    public java.lang.Object result;

    public UpdateSettingsContinuation(RemoteSettings outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = (Object) result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.updateSettings(this);
    }
}
