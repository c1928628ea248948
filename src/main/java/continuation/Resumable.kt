package continuation

/** A coroutine continuation. */
typealias Resumable = kotlin.coroutines.Continuation<Any?>
