package coroutinex

/** The dispatcher a coroutine resumes on. */
typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
