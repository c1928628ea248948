// Stand-in for an outside library class under the obfuscated name the project uses: BaseKeyframeAnimation (animation library)
package Z3;

import java.util.List;

/** Animates a value along a list of keyframes. */
public abstract class e_2<K, A> {
    public final List<? extends j4.a_2<K>> keyframes;

    protected e_2(List<? extends j4.a_2<K>> keyframes) {
        this.keyframes = keyframes;
    }
}
