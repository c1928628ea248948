// Stand-in for compose UI's LayoutCoordinates of a layout node.
package layout;

public class NodeCoordinates {
}
