/*
 * Finds installed broadcast receivers for the SEND_PUI_EVENT action that declare a menu name and
 * description in their metadata, and returns each one as a map. sendPUIEventTo runs that query
 * again, picks the entry for one package, and delivers the event to it. If the entry names a
 * service, the service is started. Otherwise a broadcast is sent that only that package can
 * receive. An analytics event follows each delivery.
 */
package com.samsung.accessory.hearablemgr.core.service.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.util.Log;

public class App2AppUtil {

    /**
     * Each map holds package_name, menu_name, description and service, and only service can be
     * null. The package manager is queried again on every call.
     */
    public static List<HashMap<String, String>> getApp2AppPackages() {
        List<HashMap<String, String>> appList = new ArrayList<>();

        Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
        // GET_META_DATA is needed for activityInfo.metaData to be filled in. Without it, the null
        // check below would skip every receiver.
        int flags = PackageManager.GET_META_DATA | PackageManager.GET_RESOLVED_FILTER;
        List<ResolveInfo> resolveInfoList = getPackageManager().queryBroadcastReceivers(intent, flags);

        Log.d("Berry_App2AppUtil", "getApp2AppPackages() : " + resolveInfoList.size());
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo == null) continue;
            if (resolveInfo.activityInfo == null) continue;
            if (resolveInfo.activityInfo.metaData == null) continue;

            String menuName = resolveInfo.activityInfo.metaData.getString("menu_name");
            String description = resolveInfo.activityInfo.metaData.getString("description");
            String serviceName = resolveInfo.activityInfo.metaData.getString("service");
            Log.d("Berry_App2AppUtil", "getApp2AppPackages() : menuName=" + menuName + ", description=" + description + ", service=" + serviceName);
            // The service key is optional, but an entry with no menu name or no description is
            // dropped.
            if (menuName == null || description == null) continue;

            HashMap<String, String> map = new HashMap<>();
            map.put("package_name", resolveInfo.activityInfo.packageName);
            map.put("menu_name", menuName);
            map.put("description", description);
            map.put("service", serviceName);
            appList.add(map);
        }

        return appList;
    }

    /**
     * Returns without sending anything, including the analytics event, when pkgName declares no
     * receiver. pkgName must not be null because equals is called on it.
     */
    public static void sendPUIEventTo(String pkgName) {

        // A package that declares no usable receiver finds no match in this list.
        List<HashMap<String, String>> appList = getApp2AppPackages();
        if (appList.size() == 0) {
            return;
        }

        String serviceName = "none";
        String menuName = "none";
        String description = "none";
        boolean found = false;

        for (HashMap<String ,String> map : appList) {
            String packageName = map.get("package_name");

            // The first matching entry wins if one package declares several receivers.
            if (pkgName.equals(packageName)) {
                menuName = map.get("menu_name");
                description = map.get("description");
                serviceName = map.get("service");
                found = true;
                break;
            }
        }

        if (!found) {
            return;
        }

        // A declared service gets an explicit component, and the event is delivered by starting
        // that service rather than by broadcast.
        if (serviceName != null) {
            Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
            intent.setPackage(pkgName);
            intent.setClassName(pkgName, serviceName);
            intent.putExtra("menu_name", nonNullString(menuName));
            intent.putExtra("description", nonNullString(description));
            // On API 26 and above the service is started with startForegroundService, and on older
            // versions with startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d("Berry_App2AppUtil", "startForegroundService");
                getContext().startForegroundService(intent);
            } else {
                Log.d("Berry_App2AppUtil", "startService");
                getContext().startService(intent);
            }
        } else {
            Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
            // Setting the package limits the broadcast to receivers in pkgName.
            intent.setPackage(pkgName);
            intent.putExtra("menu_name", nonNullString(menuName));
            intent.putExtra("description", nonNullString(description));
            getContext().sendBroadcast(intent);
        }

        // Sent on every call that found a receiver in pkgName, whichever delivery path was used.
        SamsungAnalyticsUtil.sendEvent("9018", null, SamsungAnalyticsUtil.touchPadTapAndHoldOthersPkgNameToDetail(pkgName));
    }

    public static PackageManager getPackageManager() {
        // Both helpers resolve through the application-wide context, so they can be called without
        // a caller-supplied context.
        return getContext().getPackageManager();
    }

    public static Context getContext() {
        return Application.getContext();
    }

    public static String nonNullString(String s) {
        // For example, a missing description from the metadata is sent as "none".
        if (s == null) {
            return "none";
        } else {
            return s;
        }
    }
}
