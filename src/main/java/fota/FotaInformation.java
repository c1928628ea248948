package fota;

/** What the update agent knows of the current session. */
public final class FotaInformation {
    public static final FotaInformation instance = new FotaInformation();

    /** Whether the device's integrity scan has run. */
    public boolean sysscopeScanned;

    private FotaInformation() {
    }
}
