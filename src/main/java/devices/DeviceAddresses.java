package devices;

import app.accessibility.BerryUtil;

/** Addresses of the earbuds the app knows. */
public final class DeviceAddresses {
    private DeviceAddresses() {
    }

    /** The address of the earbuds last used. */
    public static String current() {
        return BerryUtil.getCurrentAddress();
    }
}
