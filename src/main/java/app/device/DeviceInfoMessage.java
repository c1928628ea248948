package app.device;

public final class DeviceInfoMessage extends Message2 {
    public String firstText;
    public String secondText;
    public int firstNumber;
    public int secondNumber;

    /**
     * Nothing is filled here; texts start null and numbers zero.
     */
    public DeviceInfoMessage(byte[] data) {
        super(data);
    }
}
