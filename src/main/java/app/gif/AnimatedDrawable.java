package app.gif;

public class AnimatedDrawable {
}
