// Stand-in for Compose's NodeCoordinator: where a node is laid out.
package layout;

import geometry.Bounds;

public final class LayoutCoordinator {
    /** The layout node that owns the coordinator; x() is whether it is placed, y() attached. */
    public interface Owner {
        boolean x();

        boolean y();
    }

    public Owner ownerNode;
    public Bounds bounds = Bounds.ZERO;
}
