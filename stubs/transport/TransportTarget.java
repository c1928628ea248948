// Stand-in for datatransport's TransportContext: where events are sent.
package transport;

import app.event.Priority;

/** A backend, its extras and the priority of the events sent to it. */
public final class TransportTarget {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportTarget(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
