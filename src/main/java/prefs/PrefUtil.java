package prefs;

import android.util.Base64;

import app.view.PreferenceStore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Permission prompt preferences and the digest the analytics sender keys its sent data with. */
public final class PrefUtil {
    private PrefUtil() {
    }

    /** Remembers whether the user chose not to be asked for permission again. */
    public static void putNeverAskAgain(String permission, boolean neverAsk) {
        PreferenceStore.putBoolean("preference_permission_never_ask_again." + permission, neverAsk);
    }

    /** SHA-256 of text, Base64 encoded. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
