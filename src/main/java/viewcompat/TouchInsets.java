package viewcompat;

public class TouchInsets {
}
