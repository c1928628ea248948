// Stand-in for an outside library class under the obfuscated name the project uses: BasicMeasure.Measure: what a widget asks and gets when measured
package app.measure;

public class WidgetMeasure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public boolean measuredHasBaseline;
    public int measuredBaseline;
    public int measureStrategy;
    public boolean needsSolverPass;
    public final int kind;
    public WidgetMeasure(int kind) { this.kind = kind; }
}
