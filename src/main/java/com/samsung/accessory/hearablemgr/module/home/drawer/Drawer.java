/*
 * Builds the name shown for a device in the drawer list, and decides when a name made of the fixed
 * name plus a four-character suffix can be shortened to the plain fixed name. getDrawerListName
 * reads the names for the record's fourth field from BluetoothUtil and picks one. It then asks
 * isThereSameModel and hasAddress whether the suffix can go. hasAddress escapes the fixed name
 * with toRegExLiteral before matching. Errors are logged and end in a fallback name instead of
 * reaching the caller.
 */
package com.samsung.accessory.hearablemgr.module.home.drawer;

import com.samsung.accessory.hearablemgr.Application;
import appregistry.DeviceRecord;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import app.common.AppHelper;

import java.util.List;
import java.util.regex.Pattern;

import android.util.Log;

public class Drawer {
    /**
     * Matches any one regex metacharacter. replaceAll escapes each character of the list, so each
     * one stands literally inside the character class.
     */
    public static final Pattern TO_REGEX_LITERAL_PATTERN = Pattern.compile("[" + "<([{\\^-=$!|]})?*+.>".replaceAll(".", "\\\\$0") + "]");

    /**
     * Looks the record up by address and passes a null list, so the other overload fetches the
     * full device list itself.
     */
    public static String getDrawerListName(String address) {
        return getDrawerListName(Application.routineReceiverManager.findByAddress(address), null);
    }

    public static String getDrawerListName(DeviceRecord device, List<DeviceRecord> deviceList) {
        String deviceFixedName = null;
        String drawerListName;
        String remoteName;
        String aliasName;
        String deviceName;
        // Any failure in this block, such as a null device reaching device.fourth, returns the
        // fixed name if it was already read, and otherwise the default name.
        try {
            if (deviceList == null) {
                deviceList = Application.routineReceiverManager.getDevices();
            }
            remoteName = BluetoothUtil.getDeviceName(device.fourth);
            aliasName = BluetoothUtil.getAlias(device.fourth);
            deviceName = device.second;
            deviceFixedName = device.third;
            // The preference order is alias, then remote name, then the record's second field. For
            // example, a null alias and remote name "Buds (1A2B)" give "Buds (1A2B)".
            if (aliasName == null) {
                drawerListName = remoteName;
            } else {
                drawerListName = aliasName;
            }
            if (drawerListName == null) {
                drawerListName = deviceName;
            }
        } catch (Throwable e) {
            Log.e("Berry_Drawer", "getDrawerListName() : Exception : " + e);
            return deviceFixedName == null ? "Galaxy Buds2" : deviceFixedName;
        }
        // Failures in this block are only logged, and the name chosen above is still returned.
        try {
            // A single device of its model shows the fixed name instead of "<fixed name> (XXXX)"
            if (drawerListName != null && !isThereSameModel(device, deviceList) && hasAddress(drawerListName, deviceFixedName) && !AppHelper.isLostDeviceMode()) {
                drawerListName = deviceFixedName;
            }
            Log.d("Berry_Drawer", "getDrawerListName() : " + BluetoothUtil.privateAddress(device.fourth) + " : result=" + drawerListName + " (remoteName=" + remoteName + ", aliasName=" + aliasName + ", deviceFixedName=" + deviceFixedName + ", deviceName=" + deviceName + ")");
        } catch (Throwable e) {
            Log.e("Berry_Drawer", "getDrawerListName() : Exception : " + e);
        }
        return drawerListName == null ? "Galaxy Buds2" : drawerListName;
    }

    public static boolean hasAddress(String name, String fixedName) {
        // For fixed name "Buds" the pattern is "^Buds \(....\)$". It matches "Buds (1A2B)" but not
        // "Buds" or "Buds (1A2B) x".
        return patternIncludes(String.format("^%s \\(....\\)$", new Object[]{toRegExLiteral(fixedName)}), name);
    }

    public static String toRegExLiteral(String value) {
        return TO_REGEX_LITERAL_PATTERN.matcher(value).replaceAll("\\\\$0");
    }

    public static boolean patternIncludes(String pattern, CharSequence input) {
        // Compiles the pattern on every call. With the ^ and $ anchors that hasAddress adds, find
        // only succeeds when the whole name matches.
        return Pattern.compile(pattern).matcher(input).find();
    }

    /**
     * Returns true as soon as a second record is found whose first field equals the device's. For
     * list [A, B, A2] with A2.first equal to A.first, count reaches 1 at A, and the check at A2
     * sets true. One match or none gives false, and an exception also leaves false.
     */
    public static boolean isThereSameModel(DeviceRecord device, List<DeviceRecord> list) {
        boolean sameModel = false;
        try {
            int count = 0;
            for (DeviceRecord other : list) {
                if (device.first.equals(other.first)) {
                    int nextCount = count + 1;
                    if (count >= 1) {
                        sameModel = true;
                        break;
                    }
                    count = nextCount;
                }
            }
        } catch (Throwable e) {
            Log.e("Berry_Drawer", "isThereSameDevice() : Exception : " + e);
        }
        Log.d("Berry_Drawer", "isThereSameDevice(" + device.third + ") : " + sameModel);
        return sameModel;
    }
}
