package app.solver;

public class LayoutWidget {
}
