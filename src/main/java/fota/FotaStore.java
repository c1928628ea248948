package fota;

/**
 * State of the software update download: the package's size, the result reported to the server
 * (status code and result number), and the engine's current and pending state (0 idle, 1
 * downloading, 2 downloaded).
 */
public final class FotaStore {
    private FotaStore() {
    }

    private static long objectSize;
    private static String status;
    private static int result;
    private static int currentState;
    private static int pendingState;

    public static synchronized long objectSize() {
        return objectSize;
    }

    /** The size of the update package found. */
    public static synchronized void setObjectSize(long size) {
        objectSize = size;
    }

    public static synchronized void setStatus(String code) {
        status = code;
    }

    public static synchronized void setResult(int value) {
        result = value;
    }

    public static synchronized int currentState() {
        return currentState;
    }

    public static synchronized int pendingState() {
        return pendingState;
    }

    public static synchronized void setStates(int current, int pending) {
        currentState = current;
        pendingState = pending;
    }
}
