package app.fmm.task;

/**
 * Told by a search row's controller after each change it applied or refused, so the row shows
 * the setting's state again.
 */
public interface OnUiUpdateListener {
    void update();
}
