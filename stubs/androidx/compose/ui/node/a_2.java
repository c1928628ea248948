// Stand-in for AndroidX compose's LayoutNode (obfuscated name a_2 as the callers use it).
package androidx.compose.ui.node;

/** A node of a compose layout tree; it has no children here, so hit tests find nothing. */
public class a_2 {
    /** The node's modifier chain (nodes). */
    public final Chain O = new Chain();

    /** The modifier chain of a node. */
    public static final class Chain {
        /** The innermost coordinates (innerCoordinator). */
        public Object c;
    }

    /** hitTest: adds the nodes under the position to the result; there are none. */
    public final void r(long position, Object hitResult, boolean isTouchEvent, boolean isInLayer) {
    }
}
