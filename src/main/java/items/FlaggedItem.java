package items;

/**
 * A counted item that may be flagged.
 */
public final class FlaggedItem {
    public final int count;
    public final boolean flagged;

    public FlaggedItem(int count, boolean flagged) {
        this.count = count;
        this.flagged = flagged;
    }
}
