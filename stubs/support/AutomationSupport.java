// Stand-in for the Routines SDK's support check (known here under an obfuscated name).
package support;

import android.content.Context;

/** Routines are available when the routines app's provider is installed. */
public final class AutomationSupport {
    public static final String AUTHORITY = "com.samsung.android.app.routines.routineinfoprovider";

    public static boolean isSupported(Context context) {
        return context.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
    }
}
