package app.measure;

public class WidgetMeasure {
}
