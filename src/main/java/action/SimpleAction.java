package action;

/** A dialog button that only opens another screen. */
public abstract class SimpleAction extends ActionItem {
    protected SimpleAction(String title, int drawId) {
        super(title, drawId);
    }
}
