package widget;

public class DrawableStateView {
}
