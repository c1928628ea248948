// Stand-in for an outside library class under the obfuscated name the project uses: ConstraintWidgetContainer
package app.solver;

public class WidgetContainer extends app.solver.LayoutWidget {
    public int minWidth;
    public int minHeight;
    public int pass;
    public final java.util.ArrayList<app.solver.LayoutWidget> children = new java.util.ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    /** The solver's dependency graph; rebuilt before the next layout when marked. */
    public static final class DependencyGraph { public boolean needsRebuild; }
    public void layout() { for (app.solver.LayoutWidget child : children) { if (child.width > width) width = child.width; if (child.height > height) height = child.height; } }
}
