// Stand-in for an outside library class under the obfuscated name the project uses: DBUtil.query
package app.db;

public class DbQueries {
    public static android.database.Cursor query(androidx.work.impl.WorkDatabase database, app.common.SqlQuery query, boolean copy) { return database.h().getReadableDatabase().rawQuery(query.sql, query.args); }
}
