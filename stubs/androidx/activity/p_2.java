// Stand-in for p_2, AndroidX activity's back-invoked callback that hands the system back gesture
// to the activity's onBackPressed().
package androidx.activity;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

public final class p_2 implements OnBackInvokedCallback {
    public final int type;
    public final Object owner;

    public p_2(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onBackInvoked() {
        ((Activity) this.owner).onBackPressed();
    }
}
