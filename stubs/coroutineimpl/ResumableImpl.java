// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl: a coroutine body's continuation,
// which keeps the intercepted form of itself once made.
package coroutineimpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class ResumableImpl implements Continuation<Object> {
    public final Continuation<Object> completion;
    public Continuation<Object> interceptedRef;

    protected ResumableImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }
}
