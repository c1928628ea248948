// Stand-in for the analytics SDK's shared executor (BudsHelper also keeps one in the emoji span
// factory slot): requests run one after another on one background thread.
package support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's single background thread. */
public class SharedService {
    private static SharedService instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized SharedService getInstance() {
        if (instance == null) {
            instance = new SharedService();
        }
        return instance;
    }

    /** Queues the request on the shared thread. */
    public static void submit(Runnable request) {
        getInstance().executor.execute(request);
    }
}
