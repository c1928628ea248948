// Stand-in for the factory of the work database's open helper.
package database;

import android.content.Context;

public final class DbHelperFactory {
    public final Context context;
    public final int kind;

    public DbHelperFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
