// Stand-in for compose UI's pointer-input modifier node: a node that pointer events reach.
package input;

public class PointerNode {
    /** The gesture was cancelled; by default a node keeps no gesture state. */
    public void dispatchCancel() {
    }
}
