package registration;

/**
 * Told when the update service finds the earbuds unregistered or not ready.
 */
public interface RegistrationCallback {
    void onUnregistered();
    void onDeviceNotReady();
}
