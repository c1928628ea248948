package com.samsung.accessory.hearablemgr.common.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import java.io.Closeable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * App-wide device, region and network helpers. Country codes are lower-case ISO 3166 codes.
 */
public class Util {
    private static final String TAG = "Berry_Util";

    /** EU/EEA members, the United Kingdom and Switzerland. */
    private static final Set<String> GDPR_COUNTRIES = new HashSet<>(Arrays.asList(
            "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it",
            "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no",
            "gb", "ch"));

    private static Context context() {
        return Application.instance;
    }

    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The build values Application checks once at class load. */
    public static boolean isEmulator() {
        return Application.isEmulator;
    }

    /** Smallest screen width of 600dp or more. */
    public static boolean isTablet() {
        return context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static Locale getLocale() {
        Configuration configuration = context().getResources().getConfiguration();
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The country the device is set up for: the CSC country property where the firmware has one,
     * else the SIM's, then the network's country, else the locale's.
     */
    public static String getCountryIso() {
        String iso = SystemProperties.get("ro.csc.countryiso_code", "");
        TelephonyManager tm = telephony();
        if (TextUtils.isEmpty(iso) && tm != null) {
            iso = tm.getSimCountryIso();
            if (TextUtils.isEmpty(iso)) {
                iso = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(iso)) {
            iso = getLocale().getCountry();
        }
        return iso == null ? "" : iso.toLowerCase(Locale.ROOT);
    }

    public static boolean isChina(String iso) {
        return "cn".equalsIgnoreCase(iso);
    }

    public static boolean isUSA(String iso) {
        return "us".equalsIgnoreCase(iso);
    }

    public static boolean isBrazil(String iso) {
        return "br".equalsIgnoreCase(iso);
    }

    public static boolean isTurkey(String iso) {
        return "tr".equalsIgnoreCase(iso);
    }

    public static boolean isJapan(String iso) {
        return "jp".equalsIgnoreCase(iso);
    }

    public static boolean isKorea(String iso) {
        return "kr".equalsIgnoreCase(iso);
    }

    public static boolean isGDPRCountry(String iso) {
        return iso != null && GDPR_COUNTRIES.contains(iso.toLowerCase(Locale.ROOT));
    }

    /** Brazil's data protection law (LGPD). */
    public static boolean isLGPDCountry(String iso) {
        return isBrazil(iso);
    }

    /** Japanese models name the account by the device brand instead of the maker. */
    public static boolean hasReplaceBrandAsGalaxy() {
        return isJapan(getCountryIso());
    }

    private static String operator(String op, boolean mcc) {
        if (op == null || op.length() < 3) {
            return "";
        }
        return mcc ? op.substring(0, 3) : op.substring(3);
    }

    public static String getMccByNetwork() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : operator(tm.getNetworkOperator(), true);
    }

    public static String getMncByNetwork() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : operator(tm.getNetworkOperator(), false);
    }

    public static String getMcc() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : operator(tm.getSimOperator(), true);
    }

    public static String getMnc() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : operator(tm.getSimOperator(), false);
    }

    /** The type of the connected active network (ConnectivityManager.TYPE_*), or -1 for none. */
    public static int getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    public static boolean isRoamingNetwork() {
        TelephonyManager tm = telephony();
        return tm != null && tm.isNetworkRoaming();
    }

    /** A voice or VoIP call holds the audio system. */
    public static boolean isCalling() {
        AudioManager am = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        int mode = am.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    /**
     * Sends an app-internal broadcast: the intent is limited to this package unless it already
     * names a package or component.
     */
    public static void sendPermissionBroadcast(Context context, Intent intent) {
        if (intent.getPackage() == null && intent.getComponent() == null) {
            intent.setPackage(context.getPackageName());
        }
        context.sendBroadcast(intent);
    }

    /**
     * Wireless power sharing is a vendor floating feature that no public API or property
     * reports, so it counts as absent.
     */
    public static boolean isFloatingFeatureForPowerSharing() {
        return false;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** Class name and identity hash, or "null". */
    public static String toSimpleString(Object obj) {
        return obj == null ? "null" : obj.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    public static boolean isInstalledPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void clearNotification(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(id);
        }
    }

    /** Removes this app's tasks from the recent-apps list when they belong to packageName. */
    public static void removeTaskHistory(String packageName) {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || !context().getPackageName().equals(packageName)) {
            return;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            task.finishAndRemoveTask();
        }
        Log.i(TAG, "removeTaskHistory() : " + tasks.size());
    }

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Log.w(TAG, "safeClose() : " + e);
        }
    }
}
