// Stand-in for AndroidX sqlite's SimpleSQLiteQuery: an SQL statement without arguments.
package androidx.sqlite.db;

/** A query given as its SQL text. */
public final class SimpleSQLiteQuery {
    private final String sql;

    public SimpleSQLiteQuery(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
