/*
 * Continuation that takes its context from its completion by default and caches the wrapper built
 * by the context's ContinuationInterceptor, returning it from intercepted() and handing it back on
 * release.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptedContinuation(
        completion: Continuation<Any?>?,
        private val _context: CoroutineContext?
) : BaseContinuation(completion)  {

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    // Cached result of interception; null until first requested, then either the
    // interceptor's continuation or this continuation itself.
    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> =
            intercepted
                    ?: (context[ContinuationInterceptor]?.interceptContinuation(this)
                    ?: this)
                            .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            // The !! holds because a cached value other than this can only come from an
            // interceptor in the context; afterwards the field holds CompletedContinuation rather
            // than null, so intercepted() will not ask the interceptor again.
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
