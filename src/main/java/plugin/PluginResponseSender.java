package plugin;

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
    public static void send(String deviceAddress, String deviceType, String data, String extendedData) {
        batteryInfos.put(deviceAddress, new PluginBatteryInfo(deviceType, data, extendedData));
    }

    /** The last battery answer for the device, or null when none came. */
    public static PluginBatteryInfo getBatteryInfo(String deviceId) {
        return deviceId == null ? null : batteryInfos.get(deviceId);
    }
}
