// Stand-in for kotlin.coroutines.intrinsics: the marker a suspending call returns when it
// suspended.
package coroutinestate;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendState {
    private SuspendState() {
    }

    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
