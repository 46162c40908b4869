/*
 * Coroutine continuation for NetworkFetcher's toImageSource suspend function, holding the fetcher
 * plus fields kept across its single suspension point. On resume, invokeSuspend records the
 * delivered result and calls back into NetworkFetcher.b with itself as the continuation.
 */
package network;

import coil3.network.NetworkFetcher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil3.network.NetworkFetcher", f = "NetworkFetcher.kt", l = {245}, m = "toImageSource")
public final class ToImageSourceContinuation extends ContinuationImpl {
    public final NetworkFetcher owner;
    public NetworkFetcher result;
    public K7.g_2 source;
    public Object value;
    public int valueBits;

    // completion is the continuation resumed once this function finishes.
    public ToImageSourceContinuation(NetworkFetcher fetcher, ContinuationImpl completion) {
        super(completion);
        this.owner = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Set the resume flag before re-entering the suspended call.
        this.valueBits |= Integer.MIN_VALUE;
        return NetworkFetcher.b(this.owner, null, this);
    }
}
