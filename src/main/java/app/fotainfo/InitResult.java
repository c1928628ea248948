package app.fotainfo;

import app.fotastore.DeviceInfo;
import app.store.DeviceInfoStore;

/**
 * What the software update needs to know about the connected earbuds: model, device id, current
 * software version, sales code and device type.
 */
public final class InitResult {
    public final String modelName;
    public final String deviceId;
    public final String softwareVersion;
    public final String salesCode;
    public final int deviceType;
    /** The report of the update these values belong to. */
    public final DeviceInfoStore report = new DeviceInfoStore(8);
    /** The same values as the update server takes them. */
    public final DeviceInfo data = new DeviceInfo();

    public InitResult(String modelName, String deviceId, String softwareVersion, String salesCode, int deviceType) {
        this.modelName = modelName;
        this.deviceId = deviceId;
        this.softwareVersion = softwareVersion;
        this.salesCode = salesCode;
        this.deviceType = deviceType;
        this.data.modelId = modelName;
        this.data.serialNumber = modelName;
        this.data.uniqueId = deviceId;
        this.data.uniqueNumber = deviceId;
        this.data.customerCode = salesCode;
        this.data.firmwareVersion = softwareVersion;
    }

    /** The report of this update, as the update engine's accessory record. */
    public DeviceInfoStore getAccessoryInfo() {
        return report;
    }
}
