package device;

public class DeviceTypeHolder {
}
