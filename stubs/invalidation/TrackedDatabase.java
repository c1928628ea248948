// Stand-in for an outside library class under the obfuscated name the project uses: RoomDatabase: the tracked database with its close lock
package invalidation;

public class TrackedDatabase {
    public final java.util.concurrent.locks.ReentrantReadWriteLock closeLock = new java.util.concurrent.locks.ReentrantReadWriteLock();
    public android.database.sqlite.SQLiteOpenHelper helper;
    public TrackedDatabase(android.database.sqlite.SQLiteOpenHelper helper) { this.helper = helper; }
    public android.database.Cursor query(androidx.sqlite.db.SimpleSQLiteQuery query, Object cancellationSignal) { return helper.getReadableDatabase().rawQuery(query.getSql(), null); }
    public invalidation.TrackedDatabase getOpenHelper() { return this; }
    public sqlite.DatabaseSession getWritableDatabase() { return new sqlite.DatabaseSession(helper.getWritableDatabase()); }
}
