package app.handlers;

/**
 * Identifies one of a spatial-audio controller's jobs (its data task) by index, together with the
 * controller it belongs to.
 */
public final class IndexedHandler {
    public final int index;
    public final Object target;

    public IndexedHandler(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
