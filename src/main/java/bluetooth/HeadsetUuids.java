package bluetooth;

import java.util.UUID;

/** Service record of the Bluetooth hands-free profile, which headsets offer. */
public final class HeadsetUuids {
    private HeadsetUuids() {
    }

    public static final UUID primary = UUID.fromString("0000111E-0000-1000-8000-00805F9B34FB");
}
