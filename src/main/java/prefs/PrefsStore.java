/*
 * Writes string values, one key per call, into the SharedPreferences it is given.
 */
package prefs;

import android.content.SharedPreferences;

/** One preferences file of the account data. */
public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and saves to disk in the background.
        this.preferences.edit().putString(key, value).apply();
    }
}
