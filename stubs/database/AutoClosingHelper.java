// Stand-in for Room's helper that closes an idle database.
package database;

public interface AutoClosingHelper {
}
