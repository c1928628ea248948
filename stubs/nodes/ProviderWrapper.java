// Stand-in for compose UI's NodeParent: the root of the tracked hit paths, its children the
// pointer-input nodes (input.PointerNode) that receive the event.
package nodes;

import vector.ObjectVector;

public class ProviderWrapper {
    public final ObjectVector children = new ObjectVector();

    /** Drops children that left the layout; the nodes here never leave it. */
    public void removeDetached() {
    }
}
