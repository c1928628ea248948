package display;

import device.DeviceProfile;

/** The texts of the device type the update screens show now: the earbuds'. */
public final class DisplayInfo {
    private DisplayInfo() {
    }

    public static final DeviceProfile current = new DeviceProfile();
}
