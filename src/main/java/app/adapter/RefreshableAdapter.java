package app.adapter;

/**
 * An adapter that can build its rows again from its data.
 */
public interface RefreshableAdapter {
    void refresh();
}
