// Stand-in for the descriptor of a layout tree's root.
package descriptors;

/** The root of a tree of nodes. */
public interface RootDescriptor {
}
