/*
 * Broadcast action names, each ending in this app's package name, so every installed package gets
 * its own actions. They are built when the interface is first used, so AppContext.context must be
 * set by then.
 */
package fota.agent;

import fotaapp.AppContext;

public interface FotaActions {
    public static final String checkedDateAction = "com.sec.android.fotaprovider.FOTA_CHECKED_DATE_UPDATE_" + AppContext.context.getPackageName();
    public static final String updateInProgressAction = "com.sec.android.fotaprovider.UPDATE_IN_PROGRESS_" + AppContext.context.getPackageName();
    public static final String badgeCountAction = "com.sec.android.fotaprovider.FOTA_BADGECOUNT_" + AppContext.context.getPackageName();
    public static final String lastUpdateInfoAction = "com.sec.android.fotaprovider.LAST_UPDATE_INFO_" + AppContext.context.getPackageName();
}
