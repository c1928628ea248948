// Stand-in for datatransport's Scheduler.
package uploads;

/** datatransport's Scheduler, handed to the upload initializer. */
public interface Scheduler {
}
