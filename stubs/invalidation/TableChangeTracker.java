// Stand-in for an outside library class under the obfuscated name the project uses: Room's InvalidationTracker
package invalidation;

public class TableChangeTracker {
    public invalidation.TrackedDatabase database;
    public app.db.sqlite.SqlStatement cleanupStatement;
    public final java.util.concurrent.atomic.AtomicBoolean pendingRefresh = new java.util.concurrent.atomic.AtomicBoolean(false);
    public final java.util.ArrayList<java.util.Map.Entry<Object, Object>> observerMap = new java.util.ArrayList<>();
    public boolean initialized;
    public TableChangeTracker(invalidation.TrackedDatabase database) { this.database = database; }
    public boolean ensureInitialization() { return initialized; }
}
