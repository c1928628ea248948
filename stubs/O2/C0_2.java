// Stand-in for the window library's per-app extension holder (obfuscated name O2.C0_2 as the callers use it).
package O2;

import android.content.Context;

/**
 * The app's window-extension holder. Its provider slot holds the vendor's window extension when
 * the device has one; this host has none.
 */
public final class C0_2 {
    private static final C0_2 INSTANCE = new C0_2();

    /** The provider slot. */
    public final w_2 b = new F_2();

    private C0_2() {
    }

    public static C0_2 b(Context context) {
        return INSTANCE;
    }
}
