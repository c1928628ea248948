// Stand-in for AndroidX work's WorkDatabase, built on the platform SQLiteOpenHelper.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

/** The database of scheduled work, with the transaction calls the work code uses. */
public class WorkDatabase {
    private final SQLiteOpenHelper helper;

    public WorkDatabase(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** getOpenHelper. */
    public SQLiteOpenHelper h() {
        return helper;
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
