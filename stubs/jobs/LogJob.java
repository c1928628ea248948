// Stand-in for the analytics SDK's queued task: work run on its sender thread, with a priority.
package jobs;

/** A task of the analytics sender. */
public interface LogJob {
    void run();

    /** Higher runs first. */
    int priority();
}
