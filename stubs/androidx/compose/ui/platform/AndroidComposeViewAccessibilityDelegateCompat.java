// Stand-in for AndroidX compose's AndroidComposeViewAccessibilityDelegateCompat.
package androidx.compose.ui.platform;

import android.util.LongSparseArray;

/** The accessibility delegate of a compose view; it keeps the translations it was given. */
public class AndroidComposeViewAccessibilityDelegateCompat {
    private final LongSparseArray<Object> translations = new LongSparseArray<>();

    public void onVirtualViewTranslationResponses(LongSparseArray<Object> responses) {
        for (int i = 0; i < responses.size(); i++) {
            translations.put(responses.keyAt(i), responses.valueAt(i));
        }
    }
}
