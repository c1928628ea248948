// Stand-in for compose UI's InternalPointerEvent: the pointer changes of one input event.
package events;

import sparse.SparseList;

public class InputEvent {
    public final SparseList changes;
    public boolean suppressMoves;

    public InputEvent(SparseList changes) {
        this.changes = changes;
    }
}
