package plugin;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.DeviceRegistryData;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the battery levels that other devices' plugins answer with, by device address, for the
 * device dashboard.
 */
public final class PluginResponseSender {
    private static final ConcurrentHashMap<String, PluginBatteryInfo> batteryInfos = new ConcurrentHashMap<>();

    private PluginResponseSender() {
    }

    /** Stores a plugin's battery answer for the device. */
    public static void putBatteryInfo(String deviceAddress, String deviceType, String data, String extendedData) {
        batteryInfos.put(deviceAddress, new PluginBatteryInfo(deviceType, data, extendedData));
    }

    /**
     * Asks the plugin that serves the device (its registry row's package) for the device's battery
     * level; the plugin answers with ACTION_PLUGIN_RESPONSE, which lands in putBatteryInfo.
     */
    public static void send(String deviceAddress) {
        DeviceRegistryData device = Application.getUhmDatabase().getDevice(deviceAddress);
        if (device == null) {
            return;
        }
        Intent intent = new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST");
        intent.setPackage(device.packageName);
        intent.putExtra("device_address", deviceAddress);
        intent.putExtra("request_action", "action_battery_level");
        intent.putExtra("request_package_name", Application.instance.getPackageName());
        Application.instance.sendBroadcast(intent);
    }

    /** The last battery answer for the device, or null when none came. */
    public static PluginBatteryInfo getBatteryInfo(String deviceId) {
        return deviceId == null ? null : batteryInfos.get(deviceId);
    }
}
