// Stand-in for the continuation that starts a suspending function object when no interceptor is
// in the context (kotlin.coroutines.intrinsics.createCoroutineUnintercepted).
package coroutinestate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DirectStart implements Continuation<Object> {
    public final Function2<Object, Object, Object> block;
    public final Object receiver;
    public final Continuation<Object> completion;

    public DirectStart(Function2<Object, Object, Object> block, Object receiver, Continuation<Object> completion) {
        this.block = block;
        this.receiver = receiver;
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }

    /** Runs the block; a result that is not the suspension marker completes the coroutine. */
    @Override
    public void resumeWith(Object result) {
        Object value = this.block.invoke(this.receiver, this.completion);
        if (value != SuspendState.COROUTINE_SUSPENDED) {
            this.completion.resumeWith(value);
        }
    }
}
