// Stand-in for Compose's node traversal helpers.
package layout;

import node.TreeNode;
import vector.NodeStack;

public final class NodeTraversal {
    private NodeTraversal() {
    }

    /** Pushes the chain of children below node. */
    public static void addChildren(NodeStack stack, TreeNode node) {
        for (TreeNode child = node.child; child != null; child = child.child) {
            stack.add(child);
        }
    }
}
