// Stand-in for an outside library class under the obfuscated name the project uses: BasicMeasure.Measurer
package app.measurer;

public interface WidgetMeasurer {
    void measure(app.solver.LayoutWidget widget, app.measure.WidgetMeasure measure);
}
