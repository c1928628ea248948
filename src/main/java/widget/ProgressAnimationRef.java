package widget;

public class ProgressAnimationRef {
}
