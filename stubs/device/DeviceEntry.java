// Stand-in for the device a widget shows: whether it is enabled and its value.
package device;

public final class DeviceEntry {
    public final boolean enabled;
    private final Object value;

    public DeviceEntry(boolean enabled, Object value) {
        this.enabled = enabled;
        this.value = value;
    }

    public Object value() {
        return this.value;
    }
}
