// Stand-in for Glide's GifDrawable.
package gif;

public final class AnimatedGifDrawable {
    public final State state = new State();

    /** The drawable's constant state; frameLoader is a FrameLoader. */
    public static final class State {
        public Object frameLoader;
    }
}
