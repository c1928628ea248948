// Stand-in for a node of the Firebase component dependency graph.
package components;

import java.util.HashSet;
import java.util.Set;

public final class GraphNode {
    public final ComponentSpec component;
    public final Set<GraphNode> dependencies = new HashSet<>();
    public final Set<GraphNode> dependents = new HashSet<>();

    public GraphNode(ComponentSpec component) {
        this.component = component;
    }
}
