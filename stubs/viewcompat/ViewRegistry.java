// Stand-in for an outside library class under the obfuscated name the project uses: ViewCompat's registry of views with extra state
package viewcompat;

public class ViewRegistry {
    public static final java.util.WeakHashMap<android.view.View, Object> views = new java.util.WeakHashMap<>();
}
