package routine;

/**
 * A routine action that came while the earbuds were not ready; RoutineQueue runs it once they are.
 */
public final class RoutineRequest {
    public final String tag;
    public final String param;
    public final boolean isNegative;
    public final boolean isRecovery;

    public RoutineRequest(String tag, String param, boolean isNegative, boolean isRecovery) {
        this.tag = tag;
        this.param = param;
        this.isNegative = isNegative;
        this.isRecovery = isRecovery;
    }
}
