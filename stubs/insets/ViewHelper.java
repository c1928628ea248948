// Stand-in for an outside library class under the obfuscated name the project uses: ViewCompat's per-view state
package insets;

public class ViewHelper {
    public static final java.util.WeakHashMap<android.view.View, Object> viewMap = new java.util.WeakHashMap<>();
}
