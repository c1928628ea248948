// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda: a suspending lambda that can make a
// fresh continuation for a receiver.
package coroutineimpl;

import kotlin.coroutines.Continuation;

public abstract class ResumableLambda extends ResumableImpl {
    protected ResumableLambda(Continuation<Object> completion) {
        super(completion);
    }

    public abstract Continuation<Object> create(Object receiver, Object completion);
}
