// Stand-in for the analytics SDK's consent request. The diagnostics agent it goes to is not on
// this machine, so every request ends unsent and the consent stays stored.
package agreement;

/** Sends one consent decision of a tracking id to the diagnostics agent. */
public class AgreementRequest implements Runnable {
    public final String trackingId;
    public final String key;
    public final long timestamp;
    private final AgreementCallback callback;

    public AgreementRequest(String trackingId, String key, long timestamp, AgreementCallback callback) {
        this.trackingId = trackingId;
        this.key = key;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(false);
    }
}
