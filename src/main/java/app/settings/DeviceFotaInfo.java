package app.settings;

/**
 * The connected earbuds' identity for the software update: model name, device id ("TWID:" and
 * the address without colons), software version, sales code (sku) and device type. The core
 * service starts a fresh one on every disconnect; reset() clears it after an update.
 */
public final class DeviceFotaInfo {
    public Object modelName = "";
    public Object deviceId = "";
    public Object softwareVersion = "";
    public Object sku = "";
    public int deviceType;

    public void reset() {
        this.modelName = "";
        this.deviceId = "";
        this.softwareVersion = "";
        this.sku = "";
        this.deviceType = 0;
    }
}
