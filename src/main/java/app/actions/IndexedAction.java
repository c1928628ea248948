package app.actions;

/**
 * Identifies one of a spatial-audio controller's jobs (its message task) by index, together with the
 * controller it belongs to.
 */
public final class IndexedAction {
    public final int index;
    public final Object target;

    public IndexedAction(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
