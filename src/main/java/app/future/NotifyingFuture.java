/*
 * Extends Future with registration of a Runnable paired with its Executor.
 */
package app.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface NotifyingFuture extends Future {
    void addListener(Runnable runnable, Executor executor);
}
