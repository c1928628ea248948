// Stand-in for compose UI's PointerInputChangeEventProducer: turns a raw pointer event into
// pointer changes, remembering each pointer's previous state in tracked.
package app.anim;

import app.buds.panel.PacketWriter;
import events.InputEvent;
import input.PositionCalculator;
import sparse.SparseList;

public class EventProducer {
    public final int kind;
    public final SparseList tracked = new SparseList();

    public EventProducer(int kind) {
        this.kind = kind;
    }

    /** The changes of the event: here the pointers tracked so far. */
    public InputEvent produce(PacketWriter event, PositionCalculator positionCalculator) {
        SparseList changes = new SparseList();
        for (int i = 0; i < tracked.size(); i++) {
            changes.put(tracked.keyAt(i), tracked.valueAt(i));
        }
        return new InputEvent(changes);
    }
}
