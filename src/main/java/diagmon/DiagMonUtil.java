package diagmon;

import android.content.Context;
import android.content.pm.PackageManager;

/** Versions of the diagnostics agent and of this app. */
public final class DiagMonUtil {
    private DiagMonUtil() {
    }

    /** The package of the system diagnostics agent that collects analytics logs. */
    public static final String AGENT_PACKAGE = "com.sec.android.diagmonagent";

    /** The agent's version code, or 0 when it is not installed. */
    public static int getAgentVersion(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(AGENT_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** This app's version name, or empty. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
