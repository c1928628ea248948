// Stand-in for compose UI's PointerInputChange: one pointer's state in an input event.
package input;

public class PointerChange {
    public long id;
    /** 1 for touch. */
    public int type;
    public boolean pressed;
    public boolean previousPressed;
    public long position;
    public long previousPosition;
    public boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }
}
