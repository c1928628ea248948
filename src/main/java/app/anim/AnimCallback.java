package app.anim;

public class AnimCallback {
}
