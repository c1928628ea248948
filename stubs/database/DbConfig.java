// Stand-in for Room's DatabaseConfiguration.
package database;

import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds only some of Room's DatabaseConfiguration fields, storing each argument as given, without
 * Room's other options such as a prepackaged-database source or multi-instance invalidation.
 */
public final class DbConfig {
    public final Context context;
    public final String name;
    public final Object helperFactory;
    public final MigrationStore migrationStore;
    public final List<Object> callbacks;
    public final boolean allowMainThread;
    public final int journalMode;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean requireMigration;
    public final boolean allowDowngradeReset;
    public final Set<Integer> destructiveFromVersions;
    public final List<Object> typeConverters;
    public final List<Object> autoMigrationSpecs;

    public DbConfig(Context context, String name, Object helperFactory, MigrationStore migrationStore, List<Object> callbacks,
            boolean allowMainThread, int journalMode, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration,
            boolean allowDowngradeReset, Set<Integer> destructiveFromVersions, List<Object> typeConverters, List<Object> autoMigrationSpecs) {
        this.context = context;
        this.name = name;
        this.helperFactory = helperFactory;
        this.migrationStore = migrationStore;
        this.callbacks = callbacks;
        this.allowMainThread = allowMainThread;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.requireMigration = requireMigration;
        this.allowDowngradeReset = allowDowngradeReset;
        this.destructiveFromVersions = destructiveFromVersions;
        this.typeConverters = typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs;
    }
}
