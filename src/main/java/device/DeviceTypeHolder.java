package device;

import app.devicedata.DeviceType;
import display.DisplayInfo;

/** The kind of wearable this app updates: earbuds, with the texts its update dialogs show. */
public final class DeviceTypeHolder {
    public static final DeviceTypeHolder instance = new DeviceTypeHolder();
    /** The same holder, under the name the update dialogs use. */
    public static final DeviceTypeHolder INSTANCE = instance;
    /** The device type of the earbuds the agent read last. */
    public static Object type;

    public final Object deviceType = new DeviceType("earbuds");
    public final Object profile = DisplayInfo.current;

    private DeviceTypeHolder() {
    }

    /** The device type of the stored earbuds: this app updates earbuds only. */
    public static Object loadType() {
        return instance.deviceType;
    }

    /** The earbuds start installing the downloaded update. */
    public void onInstallStarted() {
        fota.FotaFlags.updating = true;
    }
}
