package insets;

public class ViewInsets {
}
