/*
 * Opens database sessions and toggles write-ahead logging; closable as a whole.
 */
package app.db.sqlite;

import sqlite.DatabaseSession;

import java.io.Closeable;

public interface Database extends Closeable {
    DatabaseSession openConnection();
    void setWriteAheadLoggingEnabled(boolean enabled);
}
