package autoscroll;

public class AutoScrollController {
}
