package device;

import app.devicedata.DeviceType;

/** The kind of wearable this app updates: earbuds. */
public final class DeviceTypeHolder {
    public static final DeviceTypeHolder instance = new DeviceTypeHolder();

    public final Object deviceType = new DeviceType("earbuds");

    private DeviceTypeHolder() {
    }

    /** The earbuds start installing the downloaded update. */
    public void onInstallStarted() {
        fota.FotaFlags.updating = true;
    }
}
