package dbaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import ranges.IntRangeBase;
import ranges.SteppedIntRange;

/**
 * The software update agent's database: one "register" row with the terms, registration, push
 * and consumer flags.
 */
public final class StoreUtils {
    private StoreUtils() {
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "fota_agent.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE register (terms INTEGER, register INTEGER, push INTEGER, consumer INTEGER)");
            ContentValues row = new ContentValues();
            row.put("terms", 0);
            row.put("register", 0);
            row.put("push", 0);
            row.put("consumer", 0);
            db.insert("register", null, row);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static Helper helper;

    private static synchronized Helper helper() {
        if (helper == null) {
            helper = new Helper(Application.instance);
        }
        return helper;
    }

    /** The database to read, or null when it cannot be opened. */
    public static SQLiteDatabase getReadableDatabase2() {
        try {
            return helper().getReadableDatabase();
        } catch (RuntimeException e) {
            Log.e("Berry_FotaAgentDb", "getReadableDatabase : " + e);
            return null;
        }
    }

    /** The database to write, or null when it cannot be opened. */
    public static SQLiteDatabase getWritableDatabase2() {
        try {
            return helper().getWritableDatabase();
        } catch (RuntimeException e) {
            Log.e("Berry_FotaAgentDb", "getWritableDatabase : " + e);
            return null;
        }
    }

    /** Keeps the shared connection open; the helper closes it with the process. */
    public static void closeDatabase(SQLiteDatabase db) {
    }

    /** The indices from first up to, not including, end. */
    public static IntRangeBase createIntRange(int first, int end) {
        return new SteppedIntRange(first, end - 1, 1);
    }
}
