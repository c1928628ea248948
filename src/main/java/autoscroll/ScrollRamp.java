package autoscroll;

public class ScrollRamp {
}
