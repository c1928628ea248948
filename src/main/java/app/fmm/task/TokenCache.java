/*
 * Holds the cache instance that TokenInitCallable shares through a static weak reference, and
 * reads the head of its preferences-backed queue without removing it. A head string of the form
 * "a!b" is turned into a TokenEntry.
 */
package app.fmm.task;

import android.text.TextUtils;

import prefs.PreferencesQueue;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class TokenCache {
    public static WeakReference instance;

    public PreferencesQueue queue;

    public final synchronized TokenEntry peekToken() {
        String string;
        PreferencesQueue preferencesQueue = this.queue;
        // Peeks while holding the deque's own monitor, so the read cannot interleave with other
        // code that locks the same deque.
        synchronized ((ArrayDeque) preferencesQueue.deque) {
            string = (String) ((ArrayDeque) preferencesQueue.deque).peek();
        }
        Pattern pattern = TokenEntry.PATTERN;
        // Entries are stored as two parts joined by '!'
        if (!TextUtils.isEmpty(string)) {
            // The -1 limit keeps trailing empty parts, so "x!" yields two parts and gives an entry
            // with an empty second part; a string with two or more '!' yields three or more parts
            // and returns null.
            String[] strArrSplit = string.split("!", -1);
            if (strArrSplit.length == 2) {
                return new TokenEntry(strArrSplit[0], strArrSplit[1]);
            }
        }
        return null;
    }
}
