// Stand-in for Room's RoomDatabase.Builder as the work database builder uses it.
package database;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import schema.SchemaStep;

/**
 * Collects work-database builder settings in public fields, with the database class fixed to
 * WorkDatabase and no build step, unlike Room's Builder, which builds the database.
 */
public final class DbBuilder {
    public final Context context;
    public final String name;
    public final Class<?> databaseClass = WorkDatabase.class;
    public boolean allowMainThread;
    public Object helperFactory;
    public Executor queryExecutor;
    public Executor transactionExecutor;
    public final ArrayList<Object> callbacks = new ArrayList<>();
    public boolean requireMigration = true;
    public boolean allowDowngradeReset;
    public Set<Integer> migrationVersions;
    public final Set<Integer> destructiveFromVersions = new HashSet<>();
    public long autoCloseTimeout = -1L;
    /** 1 automatic, 2 truncate, 3 write-ahead logging. */
    public int journalMode = 1;
    public final List<Object> typeConverters = new ArrayList<>();
    public final List<Object> autoMigrationSpecs = new ArrayList<>();
    public final MigrationStore migrationStore = new MigrationStore();

    public DbBuilder(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public DbBuilder addMigration(SchemaStep step) {
        if (this.migrationVersions == null) {
            this.migrationVersions = new HashSet<>();
        }
        this.migrationVersions.add(step.startVersion);
        this.migrationVersions.add(step.endVersion);
        this.migrationStore.add(step);
        return this;
    }
}
