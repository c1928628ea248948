// Stand-in for AndroidX activity's ActivityResult.
package androidx.activity.result;

import android.content.Intent;

/** The result code and data an activity started for a result sent back. */
public final class ActivityResult {
    /** The result code. */
    public final int t;
    /** The data intent, or null. */
    public final Intent u;

    public ActivityResult(int resultCode, Intent data) {
        this.t = resultCode;
        this.u = data;
    }

    public int getResultCode() {
        return t;
    }

    public Intent getData() {
        return u;
    }
}
