// Stand-in for an outside library class under the obfuscated name the project uses: Room shared SQL statement
package app.jobs;

public class SharedStatement {
    public final androidx.work.impl.WorkDatabase database;
    public final int kind;
    public SharedStatement(androidx.work.impl.WorkDatabase database, int kind) { this.database = database; this.kind = kind; }
}
