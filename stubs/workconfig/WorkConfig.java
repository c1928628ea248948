// Stand-in for AndroidX work's Configuration: the executor work runs on and the clock it reads.
package workconfig;

import java.util.concurrent.Executor;

public final class WorkConfig {
    public final Executor executor;
    public final Object clock;

    public WorkConfig(Executor executor, Object clock) {
        this.executor = executor;
        this.clock = clock;
    }
}
