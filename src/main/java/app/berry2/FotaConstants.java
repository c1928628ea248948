package app.berry2;

/** Facts about the earbuds' software update in this app. */
public final class FotaConstants {
    /** Log tag of the FOTA events (WorkerTask reads it). */
    public static final String tag = "Berry_FotaManager";

    private FotaConstants() {
    }

    /** The earbuds' software is updated through this app, whose software update provider it carries. */
    public static boolean isSupported() {
        return true;
    }
}
