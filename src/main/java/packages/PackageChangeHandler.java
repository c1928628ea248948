package packages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.samsung.accessory.hearablemgr.Application;

import app.hearing.ui.DispatchRunnable;
import app.notification.NotificationManager2;

/**
 * An app was changed (DispatchRunnable 14 checks whether it is now enabled or disabled): the
 * read-out's app list follows (DispatchRunnable 15).
 */
public final class PackageChangeHandler {
    public final Context context;
    public final Intent intent;

    public PackageChangeHandler(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /** The installed app's info, or null when it is not installed. */
    public ApplicationInfo getApplicationInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void onPackageEnabled(Context context, Intent intent) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(15, context));
    }

    public void onPackageDisabled(Context context, Intent intent) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(15, context));
    }

    /** The listener binding follows the apps whose notifications are read. */
    public static void updateEnabledApps(Context context) {
        if (Application.notificationCoreService != null) {
            Application.notificationCoreService.update();
        }
    }

    public static void updateAppList(Context context) {
        NotificationManager2.getInstance(context).refresh(context);
    }
}
