package viewcompat;

public class TouchAreaDelegate {
}
