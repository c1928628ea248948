package ui;

public interface PageChangeListener {
    /** The page a page indicator moved to, counted from 1. Listeners of other events ignore it. */
    default void onPageChanged(int page) {
    }
}
