package app.ui;

/**
 * Binding and sorting read packageName for the shown name, not appLabel.
 */
public final class AppEntry {
    public String appLabel;
    public String packageName;
}
