// Stand-in for AndroidX lifecycle's LiveData (obfuscated name z_2 as the callers use it).
package androidx.lifecycle;

/**
 * Holds one value. A value posted from another thread waits in {@link #f} (guarded by {@link #a})
 * until the main thread takes it and sets it with {@link #j}.
 */
public class z_2 {
    /** Marks "no value posted". */
    public static final Object k = new Object();
    /** Lock guarding the posted value. */
    public final Object a = new Object();
    /** The value posted and not yet set. */
    public volatile Object f = k;
    private Object value = k;

    /** setValue: stores the value. */
    public void j(Object value) {
        this.value = value;
    }
}
