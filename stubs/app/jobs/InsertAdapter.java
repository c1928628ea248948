// Stand-in for an outside library class under the obfuscated name the project uses: Room insertion adapter of work tags
package app.jobs;

public class InsertAdapter {
    public final androidx.work.impl.WorkDatabase database;
    public final int kind;
    public InsertAdapter(androidx.work.impl.WorkDatabase database, int kind) { this.database = database; this.kind = kind; }
    public void insert(app.jobs.WorkTag tag) { android.content.ContentValues values = new android.content.ContentValues(); values.put("tag", tag.tag); values.put("work_spec_id", tag.workSpecId); database.h().getWritableDatabase().insertWithOnConflict("WorkTag", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE); }
}
