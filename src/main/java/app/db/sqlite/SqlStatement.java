package app.db.sqlite;

import java.io.Closeable;

/**
 * Argument order differs: bindLong and bindDouble take the value first, the other binders take the
 * index first.
 */
public interface SqlStatement extends Closeable{
    void bindLong(long value, int index);
    void bindBlob(int index, byte[] value);
    void bindString(int index, String value);
    void bindDouble(double value,int index);
    void bindNull(int index);
    /** Runs an UPDATE or DELETE; the number of rows it changed. */
    int executeUpdateDelete();
}
