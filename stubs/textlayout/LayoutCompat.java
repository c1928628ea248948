// Stand-in for the shared layout helper of Compose text.
package textlayout;

public final class LayoutCompat {
    private LayoutCompat() {
    }

    public static final Object shared = new Object();
}
