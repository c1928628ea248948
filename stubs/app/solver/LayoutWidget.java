// Stand-in for an outside library class under the obfuscated name the project uses: ConstraintWidget: a widget measured by the constraint solver
package app.solver;

public class LayoutWidget {
    public int[] dimensionBehaviors = new int[2];
    public float dimensionRatio;
    public int[] matchConstraintDefaults = new int[2];
    public boolean hasBaseline;
    public int width;
    public int height;
    public int baselineDistance;
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void setWidth(int w) { this.width = w; }
    public void setHeight(int h) { this.height = h; }
    public void setBaselineDistance(int d) { this.baselineDistance = d; }
}
