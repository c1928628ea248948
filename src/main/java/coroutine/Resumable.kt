package coroutine

/** A coroutine continuation. */
typealias Resumable = kotlin.coroutines.Continuation<Any?>

/** An element of a coroutine context. */
typealias ContextEntry = kotlin.coroutines.CoroutineContext.Element
