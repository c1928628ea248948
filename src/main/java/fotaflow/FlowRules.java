package fotaflow;

/**
 * What the download engine does after a failure, given its current and pending state: 2 ends
 * the open download session, 0 leaves nothing to end.
 */
public final class FlowRules {
    private FlowRules() {
    }

    public static int resolve(int currentState, int pendingState) {
        return currentState == 1 || pendingState == 1 ? 2 : 0;
    }
}
