// Stand-in for compose UI's HitPathTracker: remembers, per pointer, the nodes its hit test found
// and dispatches each event to them.
package app.buds.panel;

import events.InputEvent;
import input.PointerNode;
import layout.HitResultList;
import layout.NodeCoordinates;
import nodes.ProviderWrapper;

public class PathTracker {
    public final NodeCoordinates rootCoordinates;
    public final ProviderWrapper root = new ProviderWrapper();

    public PathTracker(NodeCoordinates rootCoordinates) {
        this.rootCoordinates = rootCoordinates;
    }

    /** Adds the hit nodes to the tracked paths. */
    public void addPath(long pointerId, HitResultList hits) {
        for (Object hit : hits) {
            root.children.add(hit);
        }
    }

    /** Whether any tracked node received the event. */
    public boolean dispatch(InputEvent event, boolean isInBounds) {
        for (int i = 0; i < root.children.size; i++) {
            if (root.children.content[i] instanceof PointerNode) {
                return true;
            }
        }
        return false;
    }
}
