// Stand-in for an outside library class under the obfuscated name the project uses: RoomSQLiteQuery
package app.common;

public class SqlQuery {
    public final String sql;
    public final String[] args;
    public SqlQuery(String sql, int argCount) { this.sql = sql; this.args = new String[argCount];}
    public static app.common.SqlQuery acquire(int argCount, String sql) { return new app.common.SqlQuery(sql, argCount); }
    public void bindNull(int index) { args[index - 1] = null; }
    public void bindString(int index, String value) { args[index - 1] = value; }
    public void release() { java.util.Arrays.fill(args, null); }
}
