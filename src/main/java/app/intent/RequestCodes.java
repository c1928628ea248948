package app.intent;

/**
 * Request codes of activities started for a result. They differ from the codes LaunchActivity
 * uses inline (0, 1000 and 1001).
 */
public final class RequestCodes {
    /** The account app's sign-in screen for a child account. */
    public static final int SAMSUNG_ACCOUNT_KIDS = 1002;

    private RequestCodes() {
    }
}
