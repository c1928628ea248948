package app.fotastore;

/** The earbuds as the update server knows them: model, ids, sales (customer) code and software. */
public final class DeviceInfo {
    public String modelId = "";
    public String uniqueId = "";
    public String customerCode = "";
    public String uniqueNumber = "";
    public String serialNumber = "";
    public String firmwareVersion = "";
}
