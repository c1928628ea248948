// Stand-in for Lottie's Mask: a layer mask's path and opacity, each as animatable keyframes.
package masks;

import java.util.List;

/** One mask of a layer. */
public class MaskSpec {
    /** The mask's shape (maskPath). */
    public final Value path;
    /** The mask's opacity (opacity). */
    public final Value opacity;

    public MaskSpec(Value path, Value opacity) {
        this.path = path;
        this.opacity = opacity;
    }

    /** Keyframes of one animatable property. */
    public static class Value {
        public final List<? extends j4.a_2<Object>> keyframes;

        public Value(List<? extends j4.a_2<Object>> keyframes) {
            this.keyframes = keyframes;
        }

        /** The animation of this property: a fixed one when its single keyframe never changes. */
        public Z3.e_2<Object, Object> createAnimation() {
            if (keyframes.size() == 1 && keyframes.get(0).c()) {
                return new Z3.m_2(keyframes);
            }
            return new Z3.j_2(1, keyframes);
        }
    }
}
