// Stand-in for AndroidX customview's ViewDragHelper (also named dragging.DragSettler by some callers).
package androidx.customview.widget;

/** Moves a dragged view to where it settles; views here move at once, so nothing is left to settle. */
public class ViewDragHelper {
    /** Moves the settling view one step; false once it has arrived. */
    public boolean continueSettling() {
        return false;
    }
}
