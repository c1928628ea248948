// Stand-in for Room's helper that copies a prepackaged database.
package database;

public interface CopyingHelper {
}
