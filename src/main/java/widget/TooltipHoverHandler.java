package widget;

public class TooltipHoverHandler {
}
