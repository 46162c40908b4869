/*
 * Coroutine continuation for NetworkFetcher's writeToDiskCache suspend function, which has two
 * suspension points; its fields carry state between them. Each resume stores the delivered value,
 * sets the resume flag and re-enters NetworkFetcher.c.
 */
package network;

import coil3.network.NetworkFetcher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil3.network.NetworkFetcher", f = "NetworkFetcher.kt", l = {138, 153}, m = "writeToDiskCache")
public final class WriteToDiskCacheContinuation extends ContinuationImpl {
    public final NetworkFetcher owner;
    public Object result;
    public Object snapshot;
    public Object source;
    public Object value;
    public int valueBits;

    public WriteToDiskCacheContinuation(NetworkFetcher fetcher, ContinuationImpl completion) {
        super(completion);
        this.owner = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Set the resume flag before re-entering the suspended call.
        this.valueBits |= Integer.MIN_VALUE;
        // Whatever NetworkFetcher.c returns, including a suspension marker, goes straight back to
        // the caller of invokeSuspend.
        return NetworkFetcher.c(this.owner, null, null, null, null, this);
    }
}
