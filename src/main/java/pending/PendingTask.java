package pending;

/**
 * A unit of work queued on a worker thread: run() does the work, cleanup() runs afterwards when
 * run() returned normally.
 */
public interface PendingTask {
    void run();

    void cleanup();
}
