package state;

/** Whether the earbuds are connected through the sound assistant's dual audio device. */
public final class DeviceState {
    private DeviceState() {
    }

    public static boolean isSAdeviceConnected;
}
