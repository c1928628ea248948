// Stand-in for Compose's FocusTargetNode.
package focus;

import layout.LayoutCoordinator;
import node.TreeNode;

public class FocusNode extends TreeNode {
    public enum FocusState {
        Active,
        ActiveParent,
        Captured,
        Inactive
    }

    /** The node itself, as the modifier node of this focus target. */
    public final TreeNode node = this;
    public LayoutCoordinator coordinator;
    public FocusState state = FocusState.Inactive;

    public FocusState focusState() {
        return this.state;
    }
}
