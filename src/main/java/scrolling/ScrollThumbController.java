package scrolling;

public class ScrollThumbController {
}
