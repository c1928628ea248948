// Stand-in for an outside library class under the obfuscated name the project uses: ItemTouchHelper-style drag state holder
package drag;

public class DragHelper {
    public int dragState;
    public void setDragState(int state) { this.dragState = state; }
}
