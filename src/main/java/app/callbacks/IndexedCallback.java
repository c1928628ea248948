package app.callbacks;

/**
 * Identifies one of a spatial-audio controller's jobs (its connection task) by index, together with the
 * controller it belongs to.
 */
public final class IndexedCallback {
    public final int index;
    public final Object target;

    public IndexedCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
