package ui;

/** Told when an AnimatedImageSwitcher starts showing the frame at the given index. */
public interface ResourceChangeListener {
    void onResourceChanged(int index);
}
