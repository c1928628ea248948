// Stand-in for an outside library class under the obfuscated name the project uses: Keyframe (animation library)
package j4;

/** One keyframe: a start value and an end value. */
public class a_2<T> {
    public final T startValue;
    public final T endValue;

    public a_2(T startValue, T endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /** Static: the value does not change over this keyframe. */
    public boolean c() {
        return this.startValue == this.endValue;
    }
}
