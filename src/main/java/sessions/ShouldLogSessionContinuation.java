/*
 * Keeps the suspended state of SessionLogPublisher.shouldLogSession: the resumed value goes in
 * result, and label tracks progress.
 */
package sessions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.SessionFirelogPublisherImpl", f = "SessionFirelogPublisher.kt", l = {94}, m = "shouldLogSession")
public final class ShouldLogSessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SessionLogPublisher sessionPublisher;
    public final SessionLogPublisher owner;

    public ShouldLogSessionContinuation(SessionLogPublisher publisher, ContinuationImpl completion) {
        super(completion);
        this.owner = publisher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionLogPublisher.shouldLogSession(this.owner, this);
    }
}
