// Stand-in for kotlinx.coroutines' DispatchedContinuation: resumes a continuation on its
// dispatcher.
package dispatch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Resumes inline when no dispatch is needed; kotlinx.coroutines instead runs such resumes through
 * the thread's event loop.
 */
public final class DispatchedResumable implements Continuation<Object> {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<Object> continuation;

    public DispatchedResumable(CoroutineDispatcher dispatcher, Continuation<Object> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = getContext();
        if (this.dispatcher.isDispatchNeeded(context)) {
            this.dispatcher.dispatch(context, () -> this.continuation.resumeWith(result));
        } else {
            this.continuation.resumeWith(result);
        }
    }
}
