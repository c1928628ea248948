package app.devicedata;

/**
 * The kind of wearable an update is for.
 */
public final class DeviceType {
    public final String name;

    public DeviceType(String name) {
        this.name = name;
    }
}
