// Stand-in for Firebase iid's Rpc: the requests in flight, each with a timeout.
package registry;

import java.util.HashMap;
import java.util.Map;

/** Requests sent and not yet answered, by request id; guarded by the map itself. */
public class RequestRegistry {
    /** The pending requests by id (requestsInFlight). */
    public final Map<String, Object> requests = new HashMap<>();
}
