/*
 * Reads server profiles and the nonce resync state from the "dm_profiles" preferences file. Each
 * profile slot uses keys with the prefix "profile<index>.". Missing keys read as empty strings, so
 * an unset slot gives a profile with empty fields, not null. The "active" key chooses which slot
 * getActiveProfile returns.
 */
package dmprofile;

import android.content.SharedPreferences;

import com.samsung.accessory.hearablemgr.Application;

/** The device management server accounts and the nonce state, kept in preferences. */
public final class ProfileStore {
    private ProfileStore() {
    }

    /** One server account. */
    public static final class Profile {
        public final String serverId;
        public final String authName;
        public final String authSecret;
        public final String serverNonce;

        Profile(String serverId, String authName, String authSecret, String serverNonce) {
            this.serverId = serverId;
            this.authName = authName;
            this.authSecret = authSecret;
            this.serverNonce = serverNonce;
        }
    }

    /** Whether the server nonce has to be synchronised again. */
    public static final class NonceInfo {
        public int resyncState;
    }

    private static SharedPreferences prefs() {
        return Application.instance.getSharedPreferences("dm_profiles", 0);
    }

    public static Profile getProfile(int index) {
        SharedPreferences p = prefs();
        // For example, index 2 reads "profile2.serverId", "profile2.authName",
        // "profile2.authSecret" and "profile2.serverNonce".
        String prefix = "profile" + index + ".";
        return new Profile(p.getString(prefix + "serverId", ""), p.getString(prefix + "authName", ""),
                p.getString(prefix + "authSecret", ""), p.getString(prefix + "serverNonce", ""));
    }

    /** The profile in use, or null when none is set. */
    public static Profile getActiveProfile() {
        // The default of -1 turns a missing "active" key into null. Any stored value of 0 or more
        // goes to getProfile as it is.
        int active = prefs().getInt("active", -1);
        return active < 0 ? null : getProfile(active);
    }

    public static NonceInfo getNonceInfo() {
        NonceInfo info = new NonceInfo();
        // A missing key reads as 0.
        info.resyncState = prefs().getInt("resyncState", 0);
        return info;
    }

    public static void saveNonceInfo(NonceInfo info) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getNonceInfo call right after this sees the new value.
        prefs().edit().putInt("resyncState", info.resyncState).apply();
    }
}
