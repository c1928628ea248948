/*
 * Holds one constant, the content URI of a provider's dashboard table.
 */
package app.dashboard;

import android.net.Uri;

public abstract class DashboardContract {
    public static final Uri DASHBOARD_URI =
        Uri.parse("content://com.samsung.android.wearable.deviceinfocontentprovider.provider/dashboard_table");
}
