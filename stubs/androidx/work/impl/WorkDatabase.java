// Stand-in for AndroidX work's WorkDatabase, built on the platform SQLiteOpenHelper.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

/** The database of scheduled work, with the transaction calls the work code uses. */
public class WorkDatabase {
    private final SQLiteOpenHelper helper;
    // Set by the database builder (added for ShtCoreUtil's builder code, C2): the open helper,
    // query executor, main-thread permission, callbacks, auto-migration specs and type converters.
    public SQLiteOpenHelper c;
    public java.util.concurrent.Executor b;
    public boolean e;
    public java.util.List<Object> f;
    public final java.util.Map<Class<?>, Object> g = new java.util.HashMap<>();
    public final java.util.Map<Class<?>, Object> j = new java.util.HashMap<>();

    public WorkDatabase(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** getOpenHelper. */
    public SQLiteOpenHelper h() {
        return c != null ? c : helper;
    }

    /** createOpenHelper: this database's helper. */
    public SQLiteOpenHelper e(database.DbConfig config) {
        return helper;
    }

    /** getRequiredAutoMigrationSpecs: this database needs none. */
    public java.util.Set<Class<?>> i() {
        return java.util.Collections.emptySet();
    }

    /** getAutoMigrations: this database has none. */
    public java.util.List<Object> g(java.util.Map<Class<?>, Object> specs) {
        return java.util.Collections.emptyList();
    }

    /** getRequiredTypeConverters: this database needs none. */
    public java.util.Map<Class<?>, java.util.List<Class<?>>> j() {
        return java.util.Collections.emptyMap();
    }

    /** workSpecDao. */
    public WorkSpecDao v() {
        return new WorkSpecDao();
    }

    /** Looks up stored work specs; this database stores none. */
    public static final class WorkSpecDao {
        /** getWorkSpec: the spec stored under the id, or null. */
        public <T> T m(String id) {
            return null;
        }

        /** getWorkSpec under the name the foreground updater uses. */
        public app.jobs.WorkSpec getWorkSpecById(String id) {
            return m(id);
        }
    }

    /** unwrapOpenHelper: the helper if it is of the given class, else null. */
    public static Object s(Class<?> type, Object helper) {
        return type.isInstance(helper) ? helper : null;
    }

    /** assertNotMainThread. */
    public void b() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** beginTransaction. */
    public void c() {
        db().beginTransaction();
    }

    /** setTransactionSuccessful. */
    public void q() {
        db().setTransactionSuccessful();
    }

    /** endTransaction. */
    public void k() {
        db().endTransaction();
    }
}
