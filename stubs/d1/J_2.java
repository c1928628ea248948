// Stand-in for AndroidX core's ViewCompat API-21 helper (obfuscated name d1.J_2 as the callers use it).
package d1;

import android.view.View;

/** View helpers. */
public final class J_2 {
    private J_2() {
    }

    /** getZ: the view's depth, elevation plus translation. */
    public static float g(View view) {
        return view.getZ();
    }
}
