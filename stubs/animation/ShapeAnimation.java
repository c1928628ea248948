// Stand-in for Lottie's ShapeKeyframeAnimation: a shape path animated along keyframes.
package animation;

import java.util.List;

/** Animates a mask's or shape's path. */
public class ShapeAnimation extends Z3.e_2<Object, Object> {
    public ShapeAnimation(List keyframes) {
        super(keyframes);
    }
}
