package dmprofile;

/** Finds the profile of a device management server. */
public final class ProfileLookup {
    private ProfileLookup() {
    }

    /** Profiles that may be stored. */
    public static final int MAX_PROFILES = 3;

    /** The index of the profile with serverId, or 0. */
    public static int indexOfServer(String serverId) {
        for (int i = 0; i < MAX_PROFILES; i++) {
            if (ProfileStore.getProfile(i).serverId.equals(serverId)) {
                return i;
            }
        }
        return 0;
    }
}
