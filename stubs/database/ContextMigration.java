// Stand-in for a work database migration that needs the context.
package database;

import android.content.Context;

import schema.SchemaStep;

public final class ContextMigration extends SchemaStep {
    public final Context context;

    public ContextMigration(Context context, int startVersion, int endVersion) {
        super(startVersion, endVersion);
        this.context = context;
    }

    /** The migration from 9 to 10. */
    public ContextMigration(Context context) {
        this(context, 9, 10);
    }
}
