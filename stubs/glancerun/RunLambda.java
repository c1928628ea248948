// Stand-in for the lambda that runs a block of widget work for its owner in a coroutine scope.
package glancerun;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RunLambda implements Function2<Object, Object, Object> {
    public final RunOwner owner;
    public final Function2<Object, Object, Object> block;
    public final Continuation<Object> completion;

    public RunLambda(RunOwner owner, Function2<Object, Object, Object> block, Continuation<Object> completion) {
        this.owner = owner;
        this.block = block;
        this.completion = completion;
    }

    /** Runs the block with the scope as receiver and continuation as its continuation. */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return this.block.invoke(scope, continuation);
    }
}
