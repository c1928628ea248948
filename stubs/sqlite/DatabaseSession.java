// Stand-in for an outside library class under the obfuscated name the project uses: SupportSQLiteDatabase over a platform database
package sqlite;

public class DatabaseSession {
    public android.database.sqlite.SQLiteDatabase db;
    public DatabaseSession(android.database.sqlite.SQLiteDatabase db) { this.db = db; }
    public boolean isInTransaction() { return db.inTransaction(); }
    public void beginTransaction() { db.beginTransaction(); }
    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }
    public void endTransaction() { db.endTransaction(); }
}
