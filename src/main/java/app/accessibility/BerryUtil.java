package app.accessibility;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;

import app.intent.BitUtil;
import app.intent.DeviceUtils;
import app.samsung.token.SaTokenHelper;
import app.samsung.token.TokenCallback;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import app.syvelor.SyveLorManager;
import appregistry.AppInfo;

/** Helpers around the current earbuds: log dump, find service, search results and views. */
public final class BerryUtil {
    private static final String TAG = "Berry_BerryUtil";
    private static final String FIND_PACKAGE = "com.samsung.android.oneconnect";
    /** Audio Stream Control Service, offered by LE Audio devices. */
    private static final ParcelUuid ASCS = ParcelUuid.fromString("0000184E-0000-1000-8000-00805F9B34FB");

    private BerryUtil() {
    }

    public static String getCurrentAddress() { return AppInfo.getLastLaunchDeviceId(); }
    public static String getLastBtAddress() { return AppInfo.getLastLaunchDeviceId(); }
    public static String getUhmPackageName2() { return AppInfo.getUhmPackageName(); }
    public static boolean isPackageInstalled(String packageName) { return Util.isInstalledPackage(packageName); }
    public static boolean isSamsungDevice() { return Util.isSamsungDevice(); }
    public static boolean isOneUi8OrHigher() { return DeviceUtils.isVersionAtLeast(80000); }

    /** The earbuds' log manager, created on first use. */
    public static SyveLorManager getSyveLorManager() {
        if (SyveLorManager.instance == null) {
            synchronized (SyveLorManager.class) {
                if (SyveLorManager.instance == null) {
                    SyveLorManager.instance = new SyveLorManager();
                }
            }
        }
        return SyveLorManager.instance;
    }

    /** Appends a line of the given type (0 sent ... 7 plain) to the dump log on its worker. */
    public static void sendLogMessage(int type, String message) {
        SyveLorManager manager = getSyveLorManager();
        manager.logger.post(() -> manager.appendDumpLog(type, new StringBuilder(message)));
    }

    public static void logEvent(int type, String message) {
        sendLogMessage(type, message);
    }

    public static void sendLog(int type, byte[] data) {
        sendLogMessage(type, BitUtil.toHexString(data));
    }

    /** The standard tick for seek bar steps; the argument is the vendor's haptic index. */
    public static int getHapticFeedbackConstant(int vendorIndex) {
        return HapticFeedbackConstants.CLOCK_TICK;
    }

    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }

    /** The device offers LE Audio streaming (ASCS among its service UUIDs). */
    public static boolean isLeAudio(BluetoothDevice device) {
        try {
            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null) {
                for (ParcelUuid uuid : uuids) {
                    if (ASCS.equals(uuid)) {
                        return true;
                    }
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "isLeAudio() : " + e);
        }
        return false;
    }

    public static boolean checkDeviceSignature(BluetoothDevice device) {
        return isLeAudio(device);
    }

    /** Offline finding needs the find service app on the phone. */
    public static boolean isFindRegistered(Context context, String address) {
        return Util.isInstalledPackage(FIND_PACKAGE);
    }

    /** Opens the find service for the earbuds. */
    public static void startSmartThingsFind2(Activity activity, String address) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(FIND_PACKAGE);
        if (intent == null) {
            Log.e(TAG, "startSmartThingsFind() : not installed");
            return;
        }
        intent.putExtra("deviceid", address);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startSmartThingsFind() : " + e);
        }
    }

    public static void requestSaToken2(Context context, String scope, TokenCallback callback) {
        SaTokenHelper.requestSaToken3(context, callback);
    }

    /** Opens the screen of a search result, marked as a search launch with the item's click id. */
    public static void launchSearchItem(Context context, SearchItem item, boolean newTask) {
        try {
            Navigator.startSearchActivityWithClickID(context, Class.forName(item.fragment), item.clickId);
        } catch (ClassNotFoundException | ActivityNotFoundException e) {
            Log.e(TAG, "launchSearchItem() : " + item.fragment + " " + e);
        }
    }

    public static void onSettingsItemClick(Context context, SearchItem item) {
        launchSearchItem(context, item, true);
    }
}
