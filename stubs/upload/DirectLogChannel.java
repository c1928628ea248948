// Stand-in for the analytics SDK's direct channel to the diagnostics agent, which is not on this
// machine: sending fails, and the sender logs the failure.
package upload;

/** Sends records straight to the diagnostics agent. */
public class DirectLogChannel implements LogChannel {
    public void send(String trackingId, String payload, long timestamp, String type) {
        throw new IllegalStateException("diagnostics agent not available: " + type + " record of " + trackingId + " not sent");
    }
}
