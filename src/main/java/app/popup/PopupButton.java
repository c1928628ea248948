package app.popup;

/** A button of a popup: its text, its id and what pressing it does. */
public abstract class PopupButton {
    public final String text;
    public final int id;

    protected PopupButton(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public abstract void execute();
}
