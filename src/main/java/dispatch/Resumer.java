package dispatch;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Resumes a continuation that may have been cancelled; onCancellation is what a cancelled one
 * would run, which nothing here cancels.
 */
public final class Resumer {
    private Resumer() {
    }

    @SuppressWarnings("unchecked")
    public static void resumeCancellable(Continuation continuation, Object value, Function1 onCancellation) {
        continuation.resumeWith(value);
    }
}
