/*
 * Base for a two-argument suspend lambda on RestrictedCoroutine; arity is fixed at 2, and toString
 * renders the lambda signature only while no completion is set.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class BinaryLambda(
        completion: Continuation<Any?>?
) : RestrictedCoroutine(completion), FunctionBase<Any?> {
    final override val arity: Int = 2
    final override fun toString(): String =
            if (completion == null) Reflection.renderLambdaToString(this)
            else super.toString()
}
