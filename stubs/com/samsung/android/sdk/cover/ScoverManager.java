// Stand-in for the phone maker's cover SDK (flip-cover state); the cover is a device, not rebuilt.
package com.samsung.android.sdk.cover;

import android.content.Context;

/**
 * Tells listeners when the phone's cover opens or closes. This phone has no cover, so its state
 * stays open and no change is ever reported.
 */
public class ScoverManager {
    public ScoverManager(Context context) {
    }

    public void registerListener(StateListener listener) {
    }

    /** Receives the cover's state changes. */
    public abstract static class StateListener {
        public abstract void onCoverStateChanged(ScoverState state);
    }
}
