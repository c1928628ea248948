// Stand-in for AndroidX core's IconCompat: an icon given as a bitmap or a resource.
package androidx.core.graphics.drawable;

/** An icon of the given type (1 bitmap, 2 resource); b holds its bitmap or resource. */
public class IconCompat {
    /** The icon's type (mType): 1 bitmap, 2 resource. */
    public final int a;
    /** The icon's data (mObj1). */
    public Object b;

    public IconCompat(int type) {
        this.a = type;
    }
}
