package insets;

public class ViewHelper {
}
