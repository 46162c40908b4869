/*
 * Holds the suspended state of the coroutine behind InstallationIds.Companion.create. idResult and
 * result carry values across suspension points, and label tracks progress.
 */
package sessions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.InstallationId$Companion", f = "InstallationId.kt", l = {32, 40}, m = "create")
public final class InstallationIdCreateContinuation extends ContinuationImpl {
    public Object idResult;
    public Object result;
    public int label;
    public final InstallationIds.Companion companion;

    public InstallationIdCreateContinuation(InstallationIds.Companion companion, ContinuationImpl completion) {
        super(completion);
        this.companion = companion;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the label's sign bit to mark the continuation as
        // resumed, then re-enters create with itself.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.companion.create(null, this);
    }
}
