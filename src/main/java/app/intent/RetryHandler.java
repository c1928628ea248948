package app.intent;

/**
 * A request that may be sent once more after the server refused its access token. retryCount
 * counts the retries already made; the error handler allows one.
 */
public abstract class RetryHandler {
    public static int retryCount;

    /** Sends the request again, with a fresh token. */
    public abstract void retry();
}
