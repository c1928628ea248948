// Stand-in for an AndroidX compose accessibility helper (obfuscated name C_2 as the callers use it).
package androidx.compose.ui.platform;

import android.util.LongSparseArray;

/** Accessibility helpers of compose views. */
public final class C_2 {
    private C_2() {
    }

    /** Hands the delegate the virtual view translations it was asked for. */
    public static void a(AndroidComposeViewAccessibilityDelegateCompat delegate, LongSparseArray<Object> translations) {
        delegate.onVirtualViewTranslationResponses(translations);
    }
}
