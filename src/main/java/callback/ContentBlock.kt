package callback

/** A block of widget content or a coroutine body: a two-argument function. */
typealias ContentBlock = Function2<Any?, Any?, Any?>
