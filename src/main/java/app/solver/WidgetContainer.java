package app.solver;

public class WidgetContainer {
}
