// Stand-in for AndroidX arch's executors: the shared I/O executor.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ArchExecutors {
    private ArchExecutors() {
    }

    public static final Executor io = Executors.newFixedThreadPool(4);
}
