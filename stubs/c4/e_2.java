// Stand-in for an outside library class under the obfuscated name the project uses: AnimatableValue (animation library)
package c4;

import java.util.List;

public interface e_2<K, A> {
    /** The keyframes. */
    List<?> F0();

    /** Whether the value never changes. */
    boolean I0();

    /** The animation that plays the keyframes. */
    Z3.e_2<?, ?> t0();
}
