package action;

/** A button of an update dialog: its label and what pressing it does (the dialog closes after). */
public abstract class ActionItem implements Runnable {
    public final String title;
    /** Icon drawn beside the label; -1 for none. */
    public final int drawId;

    protected ActionItem(String title) {
        this(title, -1);
    }

    protected ActionItem(String title, int drawId) {
        this.title = title;
        this.drawId = drawId;
    }
}
