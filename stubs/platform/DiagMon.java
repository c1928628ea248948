// Stand-in for the analytics SDK's knowledge of the diagnostics agent: which interface version
// it supports (0: no agent, as on this machine) and the broadcast that tells it a consent change.
package platform;

/** The diagnostics agent's interface. */
public final class DiagMon {
    /** The agent's interface version; 0 when no agent is installed. */
    public static int supportVersion;

    private DiagMon() {
    }

    /** The broadcast action for a consent state: 1 consent given, 2 consent withdrawn. */
    public static String actionFor(int state) {
        return state == 1 ? "com.sec.android.diagmonagent.intent.CONSENT_GIVEN"
                : "com.sec.android.diagmonagent.intent.CONSENT_WITHDRAWN";
    }
}
