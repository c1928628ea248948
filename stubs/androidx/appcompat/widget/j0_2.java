// Stand-in for AndroidX appcompat's AppCompatSeekBar (obfuscated name j0_2 as the callers use it).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A themed slider. */
public class j0_2 extends SeslSeekBar {
    public j0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
