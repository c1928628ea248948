/*
 * Plain holder for one registry entry with six public fields, all set only by the constructor,
 * with no checks, so any of them may be null.
 */
package com.samsung.accessory.hearablemgr.common.uhm;

public class DeviceRegistryData {
    public String packageName;
    public String deviceName;
    public String deviceFixedName;
    public String deviceId;
    /**
     * Boxed Integer rather than int, so callers can pass null for these two values.
     */
    public Integer lastLaunch;
    public Integer connected;

    public DeviceRegistryData(String packageName, String deviceName, String deviceFixedName, String deviceId, Integer lastLaunch, Integer connected) {
        this.packageName = packageName;
        this.deviceName = deviceName;
        this.deviceFixedName = deviceFixedName;
        this.deviceId = deviceId;
        this.lastLaunch = lastLaunch;
        this.connected = connected;
    }
}
