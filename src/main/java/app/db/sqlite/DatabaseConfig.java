/*
 * Supplies the database name and a creation hook given a statement.
 */
package app.db.sqlite;

public interface DatabaseConfig {
    void onCreate(SqlStatement db);
    String getDatabaseName();
}
