// Stand-in for Compose's Modifier.Node: a node of the modifier tree with its kind masks.
package node;

public class TreeNode {
    public boolean isAttached;
    public TreeNode child;
    public int kindMask;
    public int aggregateMask;
}
