package account;

import android.content.Context;

import prefs.PrefsStore;

/**
 * The account data the sign-in keeps: first the account servers' addresses, second the tokens and
 * the profile. Both live in "samsung_account_prefs", the file the token helpers read; sign-out
 * clears both.
 */
public final class SaDataHelper {
    private static final String PREFS_NAME = "samsung_account_prefs";

    public final PrefsStore first;
    public final PrefsStore second;

    public SaDataHelper(Context context) {
        this.first = new PrefsStore(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        this.second = new PrefsStore(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }
}
