// Stand-in for Compose's root coordinates lookup.
package positioning;

import geometry.Bounds;
import layout.LayoutCoordinator;

public final class BoundsLookup {
    private BoundsLookup() {
    }

    private static final BoundsLookup ROOT = new BoundsLookup();

    public static BoundsLookup rootOf(LayoutCoordinator coordinator) {
        return ROOT;
    }

    /** The coordinator's bounds in root coordinates. */
    public Bounds boundsOf(LayoutCoordinator coordinator, boolean clip) {
        return coordinator.bounds;
    }
}
