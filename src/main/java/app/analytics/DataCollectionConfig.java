/*
 * Decides whether data collection is on by default for the instance named by the second argument.
 * A value stored in that instance's preferences wins; otherwise a boolean in the application
 * manifest's meta-data is used; otherwise collection defaults to on.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class DataCollectionConfig {
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String str) {
        ApplicationInfo applicationInfo;
        BaseBundle bundle;
        // Device-protected storage can be read before the user unlocks the device, so the setting
        // is available early in boot.
        Context createDeviceProtectedStorageContext = context.createDeviceProtectedStorageContext();
        SharedPreferences sharedPreferences = createDeviceProtectedStorageContext.getSharedPreferences("com.google.firebase.common.prefs:" + str, 0);
        // Checking contains first lets a stored false win, so the default of true passed to
        // getBoolean is never what is returned here.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            this.dataCollectionEnabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
            return;
        }
        // This stays true when there is no package manager, no meta-data, no key, or the package
        // lookup fails.
        boolean z = true;
        try {
            PackageManager packageManager = createDeviceProtectedStorageContext.getPackageManager();
            // Flag 128 is PackageManager.GET_META_DATA; without it the metaData bundle would not
            // be filled in.
            if (!(packageManager == null || (applicationInfo = packageManager.getApplicationInfo(createDeviceProtectedStorageContext.getPackageName(), 128)) == null || (bundle = applicationInfo.metaData) == null || !bundle.containsKey("firebase_data_collection_default_enabled"))) {
                z = bundle.getBoolean("firebase_data_collection_default_enabled");
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        this.dataCollectionEnabled = z;
    }
}
