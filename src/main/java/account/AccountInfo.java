package account;

import android.content.Context;

/** The app's identity towards the account service. */
public final class AccountInfo {
    private AccountInfo() {
    }

    /** The state before the account service has been asked anything. */
    public static final int initState = 0;

    /** The id the app uses as client of the account service. */
    public static String clientId(Context context) {
        return context.getPackageName();
    }
}
