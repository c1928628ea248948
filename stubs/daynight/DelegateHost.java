// Stand-in for AndroidX's AnimationHandler.AnimationCallbackDispatcher: runs the animations of a frame.
package daynight;

/** Told of each display frame. */
public interface DelegateHost {
    void dispatchAnimationFrame();
}
