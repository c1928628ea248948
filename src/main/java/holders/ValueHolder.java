package holders;

/** Status codes the download engine reports: 0 success, 1 not enough memory. */
public final class ValueHolder {
    private ValueHolder() {
    }

    public static final String[] statusCodes = {"200", "501"};
}
