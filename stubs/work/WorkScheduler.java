// Stand-in for datatransport's WorkScheduler.
package work;

/** Schedules the upload work, handed to the upload initializer. */
public interface WorkScheduler {
}
