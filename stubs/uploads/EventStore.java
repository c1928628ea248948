// Stand-in for datatransport's EventStore.
package uploads;

/** datatransport's EventStore, handed to the upload initializer. */
public interface EventStore {
}
