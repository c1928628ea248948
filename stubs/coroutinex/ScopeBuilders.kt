// Stand-in for kotlinx.coroutines' coroutineScope builder as the project calls it.
package coroutinex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object ScopeBuilders {
    /** Runs block, a suspending function of a CoroutineScope, in a new scope. */
    @JvmStatic
    suspend fun runScope(block: Function2<Any?, Any?, Any?>): Any? = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (block as suspend CoroutineScope.() -> Any?).invoke(this)
    }
}
