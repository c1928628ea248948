package app.intent;

import android.content.Context;

/**
 * State of the account sign-in session. state 0 means no request in progress; a finished
 * child-account sign-in resets it against the application context.
 */
public final class AccountSession {
    public static Context context;
    public static int state;

    private AccountSession() {
    }
}
