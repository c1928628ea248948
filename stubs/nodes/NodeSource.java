// Stand-in for the source of a layout node tree.
package nodes;

public interface NodeSource {
}
