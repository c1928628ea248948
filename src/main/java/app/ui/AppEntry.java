package app.ui;

/**
 * Binding and sorting read packageName for the shown name; a row click opens routineId.
 */
public final class AppEntry {
    public String routineId;
    public String packageName;
}
