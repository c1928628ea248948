// Stand-in for Kotlin's NoWhenBranchMatchedException.
package failures;

public final class UnmatchedCaseError extends RuntimeException {
    /**
     * Ignores its boolean argument.
     */
    public UnmatchedCaseError(int code, boolean unused) {
        super("no branch matched (" + code + ")");
    }
}
