// Stand-in for the continuation that starts a suspending function object in a context with an
// interceptor (kotlin.coroutines.intrinsics.createCoroutineUnintercepted).
package coroutinestate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Starts the block on first resume and ignores the result, whereas Kotlin's version rethrows a
 * failure result first.
 */
public final class InterceptedStart implements Continuation<Object> {
    public final Continuation<Object> completion;
    public final CoroutineContext context;
    public final Function2<Object, Object, Object> block;
    public final Object receiver;

    public InterceptedStart(Continuation<Object> completion, CoroutineContext context, Function2<Object, Object, Object> block, Object receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object result) {
        Object value = this.block.invoke(this.receiver, this.completion);
        if (value != SuspendState.COROUTINE_SUSPENDED) {
            this.completion.resumeWith(value);
        }
    }
}
