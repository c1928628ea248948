package app.measurer;

public class WidgetMeasurer {
}
